/*
 * Builds the body for creating a repair order: customer contact, addresses, service point, repair
 * type and the fee breakdown, plus a list of Mountings parts, each with its own count and unit
 * price. Most fields are package-private and reached through getter/setter pairs, while address,
 * addressList and orderId are also public. Nothing totals the fees or checks them against the
 * parts. Primitive fields start at 0 and object fields at null until set.
 */
package com.ky.luancheng.model.req;

import java.util.List;

public class CreateOrderReq {

    String clientName;
    String clientTel;
    String takeAddress;
    /**
     * Primitive int, so an unset flag reads 0 and cannot be told apart from an explicit 0.
     */
    int isWarrantyUser;
    public String address;
    public String addressList;

    public String orderId;
    int netPointId;//网点
    /**
     * netPointName is an int, so its setter and getter carry a number, not text.
     */
    int netPointName;
    int repairType; //维修类型
    int goodsCount;//配件数量
    /**
     * The three fees are separate doubles with no total field. A caller adding them, for example
     * 20.0 + 50.0 + 10.0 = 80.0, must do so outside this class.
     */
    double goodsPrice;//配件费
    double repairPrice;//维修费
    double visitPprice;//上门费
    /**
     * Null until setMountingsVoList is called. The getter returns the stored list itself, so
     * changes made through it change this request.
     */
    List<Mountings> mountingsVoList;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientTel() {
        return clientTel;
    }

    public void setClientTel(String clientTel) {
        this.clientTel = clientTel;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }


    public int getIsWarrantyUser() {
        return isWarrantyUser;
    }

    public void setIsWarrantyUser(int isWarrantyUser) {
        this.isWarrantyUser = isWarrantyUser;
    }

    public int getRepairType() {
        return repairType;
    }

    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getRepairPrice() {
        return repairPrice;
    }

    public void setRepairPrice(double repairPrice) {
        this.repairPrice = repairPrice;
    }


    public double getVisitPprice() {
        return visitPprice;
    }

    public void setVisitPprice(double visitPprice) {
        this.visitPprice = visitPprice;
    }

    public List<Mountings> getMountingsVoList() {
        return mountingsVoList;
    }

    public void setMountingsVoList(List<Mountings> mountingsVoList) {
        this.mountingsVoList = mountingsVoList;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressList() {
        return addressList;
    }

    public void setAddressList(String addressList) {
        this.addressList = addressList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getNetPointId() {
        return netPointId;
    }

    public void setNetPointId(int netPointId) {
        this.netPointId = netPointId;
    }

    public int getNetPointName() {
        return netPointName;
    }

    public void setNetPointName(int netPointName) {
        this.netPointName = netPointName;
    }

    /**
     * Mountings is an inner class without static, so each instance needs an enclosing
     * CreateOrderReq and is created as req.new Mountings(). It cannot be built from a static
     * context alone.
     */
    public class Mountings {
        int amount;
        int mountingsId;
        String mountingsName;
        /**
         * The line cost of a part is not stored: amount 3 at unitPrice 8.5 comes to 25.5 only if
         * the caller multiplies them.
         */
        double unitPrice;


        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getMountingsName() {
            return mountingsName;
        }

        public void setMountingsName(String mountingsName) {
            this.mountingsName = mountingsName;
        }

        public int getMountingsId() {
            return mountingsId;
        }

        public void setMountingsId(int mountingsId) {
            this.mountingsId = mountingsId;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
