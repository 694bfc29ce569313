/*
 * Holds a page of indoor check rows with msg, total and code. Each IndoorSecurityCheckInfo keeps
 * client, address, finish and create times, hidden danger level and status as Strings, with
 * indoorId as its only id and no mapping of the code values. Both toString methods concatenate
 * fields, printing nulls as null.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;
import java.util.List;

public class IndoorSecurityCheckListResp implements Serializable {

    public String msg;
    public int total;
    public int code;
    /**
     * When rows was never assigned it is null, and toString then prints rows=null instead of
     * throwing.
     */
    public List<IndoorSecurityCheckInfo> rows;


    @Override
    public String toString() {
        return "IndoorSecurityCheckListResp{" +
                "msg='" + msg + '\'' +
                ", total=" + total +
                ", code=" + code +
                ", rows=" + rows +
                '}';
    }

    public static class IndoorSecurityCheckInfo implements Serializable {

        public String clientName;
        public String clientTel;
        public String indoorId;
        public String addressList;
        public String detailedAddress;
        public String finishTime;
        public String hiddenDangerLevel;
        public String status;
        /**
         * createTime and finishTime are kept as text; no date parsing happens here.
         */
        public String createTime;

        @Override
        public String toString() {
            return "IndoorSecurityCheckInfo{" +
                    "clientName='" + clientName + '\'' +
                    ", clientTel='" + clientTel + '\'' +
                    ", indoorId='" + indoorId + '\'' +
                    ", addressList='" + addressList + '\'' +
                    ", detailedAddress='" + detailedAddress + '\'' +
                    ", finishTime='" + finishTime + '\'' +
                    ", hiddenDangerLevel='" + hiddenDangerLevel + '\'' +
                    ", status='" + status + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }
}
