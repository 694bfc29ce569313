/*
 * Address detail response: code carries the status and data holds the recipient's name, phone and
 * address. msg has no getter, so only code and data can be read.
 */
package com.ky.luancheng.model.response;

/**
 * 收货地址详情（/appApi/getAddressDetail/{id}）
 */
public class AddressDetailResp {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String userName;
        private String phone;
        private String address;

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
