/*
 * Holds a page of device replacement records as a total count, a code, a msg and a list of nested
 * RowsDTO entries.
 */
package com.ky.luancheng.model.shebei;

import java.util.List;

public class QueryDeviceReplacementRecordsBean {

    public int total;
    public int code;
    public String msg;
    /**
     * RowsDTO here resolves to the nested class below, not to the package's top-level RowsDTO
     * class.
     */
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public String bindingTime;
        public String devicePicture;
        public String userName;
        public String gasMeterNumber;
        public String phoneNumber;
        public String deviceId;
        public String deviceStatus;
    }
}
