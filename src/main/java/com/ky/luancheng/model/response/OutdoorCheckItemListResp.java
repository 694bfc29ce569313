/*
 * Extends CommonResp with data, a list of CheckItemInfo items for an outdoor line: ids, result,
 * remark, documents, j_value, w_value and the numeric lineId. Unlike the indoor check item,
 * isQuestion has no default and stays null until set. The list sits in data, not in rows.
 */
package com.ky.luancheng.model.response;

import com.ky.luancheng.model.DocInfo;

import java.io.Serializable;
import java.util.List;

public class OutdoorCheckItemListResp extends CommonResp implements Serializable {

    public List<CheckItemInfo> data;

    @Override
    public String toString() {
        return "OutdoorCheckItemListResp{" +
                "data=" + data +
                '}';
    }

    public static class CheckItemInfo implements Serializable {
        public String projectId;
        public String projectName;
        public String isQuestion;
        public String remark;
        public String checkResult;
        public List<DocInfo> docList;
        public String j_value;
        public String w_value;
        /**
         * lineId is an int, so an unset value reads 0, while the other ids are Strings that read
         * null.
         */
        public int lineId;

        @Override
        public String toString() {
            return "CheckItemInfo{" +
                    "projectId='" + projectId + '\'' +
                    ", projectName='" + projectName + '\'' +
                    ", isQuestion='" + isQuestion + '\'' +
                    ", remark='" + remark + '\'' +
                    ", checkResult='" + checkResult + '\'' +
                    ", docList=" + docList +
                    ", j_value='" + j_value + '\'' +
                    ", w_value='" + w_value + '\'' +
                    ", lineId=" + lineId +
                    '}';
        }
    }
}
