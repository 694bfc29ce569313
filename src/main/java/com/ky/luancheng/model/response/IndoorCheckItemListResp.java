/*
 * Extends CommonResp with a list of CheckItemInfo rows, each an item with its ids, result, remark
 * and attached DocInfo list. isQuestion starts as "1" on every new CheckItemInfo, so code that
 * builds entries locally gets that value unless it overwrites it.
 */
package com.ky.luancheng.model.response;

import com.ky.luancheng.model.DocInfo;

import java.io.Serializable;
import java.util.List;

public class IndoorCheckItemListResp extends CommonResp implements Serializable {

    public List<CheckItemInfo> rows;

    /**
     * Prints only rows; the msg and code inherited from CommonResp are left out of this output.
     */
    @Override
    public String toString() {
        return "IndoorCheckItemListResp{" +
                "rows=" + rows +
                '}';
    }

    public static class CheckItemInfo implements Serializable {
        public String projectId;
        public String indoorId;
        public String reportedId;
        public String projectName;
        /**
         * The default is set when an instance is created; a later assignment, null included,
         * replaces it.
         */
        public String isQuestion = "1";
        public String remark;
        public String checkResult;
        public List<DocInfo> docList;
        public String recordId;
        public String reportedMendId;
        public String finishTime;

        @Override
        public String toString() {
            return "CheckItemInfo{" +
                    "projectId='" + projectId + '\'' +
                    ", indoorId='" + indoorId + '\'' +
                    ", reportedId='" + reportedId + '\'' +
                    ", projectName='" + projectName + '\'' +
                    ", isQuestion='" + isQuestion + '\'' +
                    ", remark='" + remark + '\'' +
                    ", checkResult='" + checkResult + '\'' +
                    ", docList=" + docList +
                    ", recordId='" + recordId + '\'' +
                    ", reportedMendId='" + reportedMendId + '\'' +
                    ", finishTime='" + finishTime + '\'' +
                    '}';
        }
    }
}
