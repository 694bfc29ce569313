/*
 * Holds a command result: code, msg and a result with device ids, command text and status, ttl,
 * productId and a long createTime.
 */
package com.ky.luancheng.model;

public class DianxinBean {

    public int code;
    public ResultDTO result;
    public String msg;

    public static class ResultDTO {

        public String imei;
        public String deviceId;
        public String commandStatus;
        public int ttl;
        public int productId;
        public String commandId;
        public String command;
        public long createTime;
        public String createBy;
    }
}
