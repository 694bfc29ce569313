/*
 * Holds one user profile in a code/msg/data envelope: department, meter and address fields,
 * coordinates, equipment and company details, and contact data. Nearly all fields are strings,
 * including ids and jValue/wValue, so numeric use needs parsing. Both classes implement
 * Serializable.
 */
package com.ky.luancheng.model;

import java.io.Serializable;

public class SelectUserInfoBean implements Serializable {

    public int code;
    public String msg;
    public DataDTO data;

    public static class DataDTO  implements Serializable {
        public String deptId;
        public String deptName;
        public String userId;
        public String gasMeterNoId;
        public String meteringEquipmentNo;
        public String areaAddress;
        public String detailAddress;
        public String jValue;
        public String wValue;
        public String equipment;
        public String flowmeterBrand;
        public String flowmeterModel;
        public String purpose;
        public String gasSupplyMode;
        public String transformationTime;
        public String userType;
        public String furnaceCode;
        public String useDate;
        public String businessId;
        public String companyName;
        public String userName;
        public String userEmail;
        public String brandName;
        public String gasMeterNo;
        public String userTel;
        /**
         * isDelete, unseen and generalId are the only primitive fields in DataDTO, and they read 0
         * when unset.
         */
        public int isDelete;
        public int unseen;
        public int generalId;
        public String areaAddressCode;
        public String isType;
        public String userIdNumber;


    }
}
