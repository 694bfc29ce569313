/*
 * Holds a paged list of work-order rows with total, code and msg. The bean and its rows implement
 * Serializable, so they can be passed whole through Java serialization.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class QueryAlarmWorkOrdersBean implements Serializable {

    public String msg;
    public int code;
    public int total;
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable {

        public String workId;
        public String userName;
        public String phoneNumber;
        public String region;
        public String address;
        public String alarmWorkOrderType;
        public String problemHandlingResults;
        public String deviceId;
        public String employeeId;
        public String time;
        public String potoUrl;
        public String statuss;
    }
}
