/*
 * Holds one device's details in a nested DataDTO beside code and msg; the three switch fields and
 * id are ints, while several user fields are typed Object.
 */
package com.ky.luancheng.model.shebei;

public class SelectDevicesInfoBean {

    public int code;
    public String msg;
    public DataDTO data;

    public static class DataDTO {

        public Object devicePicture;
        public Object userTel;
        /**
         * Primitive int switches read 0 when never assigned, so an unset switch cannot be told
         * apart from 0.
         */
        public int function3Switch;
        public int id;
        public String userName;
        public String ctwingDeviceId;
        public Object userId;
        public int gasFireAlarmSwitch;
        public String deviceId;
        public Object userIdNumber;
        public String deviceStatus;
        public String deviceName;
        public int gasValveSwitch;
    }
}
