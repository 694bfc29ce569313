/*
 * Holds grouped user binding records. Each RowsDTO carries a title and a list of RowsDTO1 entries.
 * Each entry describes a user, an address, a device, stove and wall boiler details, and a binding
 * state.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class EmployeeQueryUserBindingRecordBean implements Serializable {

    public int code;
    public String msg;
    public List<RowsDTO> rows;
    public int total;

    public static class RowsDTO implements Serializable {

        public String title;
        /**
         * Second level of the grouping; null until assigned.
         */
        public List<RowsDTO1> rows;

        public static class RowsDTO1 implements Serializable{
            /**
             * userId and id are Strings here, while the same-named fields in CheckShebeiListBean
             * rows are int and Object.
             */
            public String userId;
            public String address;
            public String stoveFlameoutProtection;
            public String region;
            public String deviceId;
            public String wallBoilerBrandName;
            public String deviceStatus;
            public String wallBoilerBrandType;
            public String stoveQrCode;
            public String stoveInstallDate;
            public String userName;
            public String idCard;
            public String wallBoilerQrCode;
            public String stoveBrand;
            public String wallBoilerInstallDate;
            public String wallBoilerModel;
            public String type;
            public String id;
            /**
             * One of three int fields, with gasValveSwitch and employeeId, each reading 0 when
             * unset; every other field in RowsDTO1 is a String.
             */
            public int gasFireAlarmSwitch;
            public String wallBoilerPower;
            public String ctwingDeviceId;
            public String deviceName;
            public String selfFundedDevice;
            /**
             * latitude and longitude are Strings, so they need parsing before use as numbers.
             */
            public String latitude;
            public String wallBoilerType;
            public int gasValveSwitch;
            public String longitude;
            public String wallBoilerBrand;
            public String bindingStatus;
            public String devicePicture;
            public String gasMeterNumber;
            public String qrCodeId;
            public int employeeId;
            public String phoneNumber;
            public String bindingTime;
            public String areaAddressCode;
        }
    }
}
