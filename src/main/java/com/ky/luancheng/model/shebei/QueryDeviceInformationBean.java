/*
 * Holds one device record: an int code, a msg string and a single nested DataDTO whose string
 * fields carry owner, gas meter, location, picture and status details.
 */
package com.ky.luancheng.model.shebei;

public class QueryDeviceInformationBean {

    /**
     * Being a primitive int, code reads 0 whenever it was never assigned.
     */
    public int code;
    public DataDTO data;
    public String msg;

    public static class DataDTO {

        public String areaAddressCode;
        public String bindingTime;
        public String devicePicture;
        public String userName;
        public String gasMeterNumber;
        public String idCard;
        public String phoneNumber;
        public String deviceId;
        public String region;
        public String latitude;
        public String address;
        public String longitude;
        public String deviceStatus;
    }
}
