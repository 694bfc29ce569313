/*
 * Holds a paged order list response: code, total, message and rows. Each row describes one order:
 * its codes, address parts, service price, status values, appointment and finish times, customer
 * and staff details, and payment fields. Rows and their params object implement Serializable so
 * the list can be serialized as one object graph.
 */
package com.ky.luancheng.model.fuwu;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 安检配件订单列表的实体类
 */
public class FuwuYonghuListBean implements Serializable {
    public int code;
    public int total;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable {
        public String id;
        public String orderId;
        public String orderCode;
        /**
         * A long, like repairUserID, while most other ids here are int or String.
         */
        public long getgasstoveID;
        public String furnaceCode;
        public String indoorId;
        public String indoorCode;
        public String address;
        public String city;
        public String cityCode;
        public String county;
        public String countyCode;
        public String countryside;
        public String countrysideCode;
        public int initLevel;
        public String recheckLevel;
        public String servicePrice;
        public String serviceName;
        public String discountsPrice;
        public int orderStatus;
        public String timeOfAppointment;
        public String takeAddress;
        public int isRecheck;
        public int isDelete;
        public int isEdit;
        public Object isEditInfo;
        public String createBy;
        public int createId;
        public long repairUserID;
        public String repairUserName;
        public String clientTel;
        public String clientName;
        public String userIdNumber;
        public String signPic;
        public int deptId;
        public String deptName;
        public int hiddenDangerLevel;
        public int checkType;
        public String checkPersonName;
        public int checkPersonId;
        public String finishTime;
        public Object qrcodeId;
        /**
         * This and the other Object fields must hold null or Serializable values, or serializing a
         * row fails.
         */
        public Object docList;
        public Object recheckId;
        public Object recheckName;
        public int noSign;
        public Object confirmId;
        public Object confirmName;
        public Object rejectContent;
        public String detailedAddress;
        public String addressList;
        public String remark;
        public Object openDateTime;
        public Object endDateTime;
        public String province;
        public String provinceCode;
        public String village;
        public String villageCode;
        public Object purpose;
        public Object companyName;
        public int userType;
        public String wValue;
        public String jValue;
        public Object gasSupplyMode;
        public Object flowmeterBrand;
        public Object flowmeterModel;
        public Object userEmail;
        public Object transformationTime;
        public Object equipment;
        public Object useDate;
        public Object gasMeterNoId;
        public String receivingOrderTime;
        public String checkResult;
        public String allotOrderTime;
        public String outTradeNo;
        public String payTime;
        /**
         * orderPrice is a double while servicePrice and discountsPrice are strings, so arithmetic
         * across them needs parsing first. Double sums can also show rounding, for example 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        public double orderPrice;
        public String createTime;
        public String correspondingClassification;
        public int sumValue;
        public String updateBy;
        public String updateTime;
        public Object updateId;
        public String searchValue;
        public Object reportUrl;
        public String brandName;
        public String gasMeterNo;
        public Object meteringEquipmentNo;
        public int userId;
        public ParamsDTO params;
        public int status;
        /**
         * A wildcard list: elements read back as Object, and nothing but null can be added. It
         * must hold Serializable elements for the row to serialize.
         */
        public List<?> projectReportedVos;

        /**
         * Has no fields; it gives params an object shape and stays Serializable so rows can
         * serialize.
         */
        public static class ParamsDTO implements Serializable {
        }
    }
}
