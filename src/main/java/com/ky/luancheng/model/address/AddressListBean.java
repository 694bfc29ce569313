/*
 * Holds a list of addresses with code, message and total. Its rows repeat the single-address
 * record field for field and add an extra info string.
 */
package com.ky.luancheng.model.address;

import java.io.Serializable;
import java.util.List;

public class AddressListBean implements Serializable {


    public int code;
    public String msg;
    public long total;
    /**
     * Rows are Serializable, so the list serializes with the bean as long as the list
     * implementation is Serializable too.
     */
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable {
        public int id;
        public String userID;
        public String userName;
        public String phone;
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
        //    地址拼接后的结果（省市区县乡镇村）
        public String address;
        public String createTime;
        public String createUser;
        public String info;
    }
}
