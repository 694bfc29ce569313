/*
 * Holds a page of OutdoorMendInfo rows with msg, total and code. Each row describes one outdoor
 * line check: the line, its inspector, the result, flag strings such as isEmphasis and isMend, the
 * status, an attached DocInfo list and the ids linking it to its outdoor record and recheck.
 */
package com.ky.luancheng.model.response;

import com.ky.luancheng.model.DocInfo;

import java.io.Serializable;
import java.util.List;

public class OutdoorMendListResp implements Serializable {

    public String msg;
    public int total;
    public int code;
    public List<OutdoorMendInfo> rows;


    @Override
    public String toString() {
        return "OutdoorMendListResp{" +
                "msg='" + msg + '\'' +
                ", total=" + total +
                ", code=" + code +
                ", rows=" + rows +
                '}';
    }

    public static class OutdoorMendInfo implements Serializable {

        public String lineName;
        public String lineId;
        public String checkPersonName;
        public String checkPersonTel;
        public String finishTime;
        public String checkResult;
        public String isEmphasis;
        public String isMend;
        public String isitspecial;
        public String phoneNum;
        public String principal;
        public String status;
        public List<DocInfo> docList;
        /**
         * outdoorId is an int while lineId is a String, so an absent outdoorId reads 0 and an
         * absent lineId reads null.
         */
        public int outdoorId;
        public String recordId;
        public String outdoorRecheckId;
        public String recordRecheckId;

        @Override
        public String toString() {
            // lineId and outdoorId are printed unquoted and the other strings quoted; docList
            // prints through List.toString, which calls toString on each DocInfo.
            return "OutdoorMendInfo{" +
                    "lineName='" + lineName + '\'' +
                    ", lineId=" + lineId +
                    ", checkPersonName='" + checkPersonName + '\'' +
                    ", checkPersonTel='" + checkPersonTel + '\'' +
                    ", finishTime='" + finishTime + '\'' +
                    ", checkResult='" + checkResult + '\'' +
                    ", isEmphasis='" + isEmphasis + '\'' +
                    ", isMend='" + isMend + '\'' +
                    ", status='" + status + '\'' +
                    ", docList=" + docList +
                    ", outdoorId=" + outdoorId +
                    ", recordId='" + recordId + '\'' +
                    ", outdoorRecheckId='" + outdoorRecheckId + '\'' +
                    ", recordRecheckId='" + recordRecheckId + '\'' +
                    '}';
        }
    }
}
