/*
 * Holds one address response: code, message, total and a single address record. The record carries
 * contact name and phone, a default flag and each administrative level from province to village
 * paired with its code.
 */
package com.ky.luancheng.model.address;

import java.io.Serializable;

public class AddressBean implements Serializable {


    public int code;
    public String msg;
    public long total;
    /**
     * A single record here, unlike the list response, which carries rows of the same fields.
     */
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public int id;
        public String userID;
        public String userName;
        public String phone;
        /**
         * The default flag is a string, not a boolean, so checks must compare text.
         */
        public String isDefault;
        public String province;
        public String provinceCode;
        public String city;
        public String cityCode;
        public String county;
        public String countyCode;
        public String countryside;
        public String countrysideCode;
        public String village;
        public String villageCode;
        public String detailedAddress;
        public String addressList;
        //    地址拼接后的结果(省市区县乡镇村)
        public String address;
        public String createTime;
        public String createUser;
    }
}
