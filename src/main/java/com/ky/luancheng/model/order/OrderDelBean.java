/*
 * Wraps the detail of one repair order. msg and code describe the result, and data holds a DataDTO
 * with customer, address, device, pricing, payment and staff fields plus the list of parts used.
 * The classes store values and compute nothing, so totals such as orderPrice are taken as given
 * and not derived from the parts. All fields are public and mutable.
 */
package com.ky.luancheng.model.order;

import java.util.List;

public class OrderDelBean {

    public String msg;
    /**
     * Primitive int, so it reads 0 when never set, unlike the boxed fields below, which read null.
     */
    public int code;
    public DataDTO data;

    public static class DataDTO {

        public String address;
        public Object addressCode;
        public String addressList;
        public Object allotOrderTime;
        public Object city;
        public String cityCode;
        public String clientName;
        public String clientTel;
        public String content;
        public Object correspondingClassification;
        public Object countryside;
        public String countrysideCode;
        public Object county;
        public String countyCode;
        public Object createBy;
        public Object createId;
        public String createTime;
        public Object deptId;
        public String deviceType;
        public Integer deviceTypeId;
        public String devicesTypeProblem;
        public Integer devicesTypeProblemId;
        public String discountsPrice;
        public Object docList;
        public Object docs;
        public String dualDevice;
        public String equipmentBrand;
        public String equipmentModel;
        public Object facilitatorName;
        public Object facilitatorTel;
        public Object freightPrice;
        public Object getgasstoveId;
        /**
         * goodsCount and goodsPrice are boxed, so either may be null; unboxing into int or double
         * then throws NullPointerException.
         */
        public Integer goodsCount;
        public Double goodsPrice;
        public Object installationTime;
        public Object isDelete;
        public Object isWarrantyUser;
        public Object mountingsStr;
        public List<MountingsVoListDTO> mountingsVoList;
        public Object netPointId;
        public Object netPointName;
        public Object orderCode;
        public String orderId;
        public Double orderPrice;
        /**
         * orderStatus is a boxed code whose values are not defined in this class. Comparing it
         * with == against an int unboxes it, which throws if it is null.
         */
        public Integer orderStatus;
        public Object outTradeNo;
        public ParamsDTO params;
        /**
         * Some prices are Strings (partPrice, discountsPrice, servicePrice) and others are Doubles
         * (orderPrice, repairPrice, visitPrice), so combining them needs parsing first.
         * Concatenating "12.5" with 3.0 gives "12.53.0".
         */
        public String partPrice;
        public String payTime;
        public String payType;
        public String personPhone;
        public String pictureaddress;
        public String province;
        public String provinceCode;
        public Object receivingId;
        public Object receivingOrderTime;
        public String remark;
        public Double repairPrice;
        public Object repairType;
        public Object repairUserId;
        public String repairUserName;
        public Integer score;
        public Object searchValue;
        public Object sendOutTime;
        public Object serviceCategory;
        public String serviceName;
        public String servicePrice;
        public Object subsidyPrice;
        public Object takeAddress;
        public Object takeGoodsTime;
        public String timeOfAppointment;
        public Object updateBy;
        public Object updateTime;
        public Object village;
        public Object villageCode;
        public Double visitPrice;
        public Object wbDevicesId;
        public String whetherGenerationSubsidies;

        public static class ParamsDTO {
        }

        /**
         * One part used on the order. Nothing here multiplies amount by unitPrice. Code that does
         * so, for example 2 × 15.0 = 30.0, must first handle a null in either boxed field.
         */
        public static class MountingsVoListDTO {

            public Integer amount;
            public Object content;
            public Integer mountingsId;
            public String mountingsName;
            /**
             * orderId is a Long here but a String in DataDTO, so matching a part to its order
             * needs a conversion such as Long.toString.
             */
            public Long orderId;
            public String picUrl;
            public Double unitPrice;
        }
    }
}
