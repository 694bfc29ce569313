/*
 * Holds a page of IndoorMendInfo rows with msg, total and code. Each row ties a client, address
 * and finish time to the ids of its indoor check and of its recheck (indoorRecheckId,
 * recordRecheckId), plus status, hiddenDangerLevel and checkType, all as Strings.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;
import java.util.List;

public class IndoorMendListResp implements Serializable {

    public String msg;
    public int total;
    public int code;
    public List<IndoorMendInfo> rows;


    @Override
    public String toString() {
        return "IndoorMendListResp{" +
                "msg='" + msg + '\'' +
                ", total=" + total +
                ", code=" + code +
                ", rows=" + rows +
                '}';
    }

    public static class IndoorMendInfo implements Serializable {

        public String indoorRecheckId;
        public String clientName;
        public String clientTel;
        public String recordId;
        public String indoorId;
        /**
         * addressList is one String, not a collection; detailedAddress is kept apart from it.
         */
        public String addressList;
        public String detailedAddress;
        public String finishTime;
        public String hiddenDangerLevel;
        /**
         * status and hiddenDangerLevel stay raw code strings here;
         * IndoorMendSecurityDetailResp.DetailInfo maps fields of the same names to display text,
         * while this class does no mapping.
         */
        public String status;
        public String recordRecheckId;
        public String checkType;
        public String userId;

        /**
         * Quotes every field, so a null prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "IndoorMendInfo{" +
                    "indoorRecheckId='" + indoorRecheckId + '\'' +
                    ", clientName='" + clientName + '\'' +
                    ", clientTel='" + clientTel + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", indoorId='" + indoorId + '\'' +
                    ", addressList='" + addressList + '\'' +
                    ", detailedAddress='" + detailedAddress + '\'' +
                    ", finishTime='" + finishTime + '\'' +
                    ", hiddenDangerLevel='" + hiddenDangerLevel + '\'' +
                    ", status='" + status + '\'' +
                    ", recordRecheckId='" + recordRecheckId + '\'' +
                    ", checkType='" + checkType + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
