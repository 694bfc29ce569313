/*
 * Holds a page of device rows with total, code and msg; both the outer class and its nested
 * RowsDTO implement Serializable.
 */
package com.ky.luancheng.model.shebei;

import java.io.Serializable;
import java.util.List;

public class SelectDevicesListBean implements Serializable {

    public int total;
    public int code;
    public String msg;
    /**
     * Java serialization of this object also needs the assigned List instance to be serializable,
     * or writing it throws NotSerializableException.
     */
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable{

        public String gasMeterNumber;
        public String deviceId;
        public String region;
        public int id;
        public String address;
        public String deviceName;
        public String userName;
        public String phoneNumber;
        public String deviceStatus;
        public String devicePicture;
    }
}
