/*
 * Holds one page of list results: msg, code, a total count and the rows as EmergencyInfo entries.
 * Each entry keeps every field, ids included, as a String. Both classes build toString by string
 * concatenation, so a null list or field prints as the text null rather than throwing.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;
import java.util.List;

public class EmergencyInfoListResp implements Serializable {

    public String msg;
    /**
     * Nothing here ties total to rows.size(); the two are set independently.
     */
    public int total;
    public int code;
    public List<EmergencyInfo> rows;


    @Override
    public String toString() {
        return "EmergencyInfoListResp{" +
                "msg='" + msg + '\'' +
                ", total=" + total +
                ", code=" + code +
                ", rows=" + rows +
                '}';
    }

    public static class EmergencyInfo implements Serializable {

        public String publicizeId;
        public String recordId;
        public String faultId;
        public String title;
        public String simpleDesc;
        public String createTime;
        public String createBy;
        public String coverUrl;
        public String localePic;
        public String localeVideo;

        /**
         * Puts each value in single quotes, so an unset field shows as 'null'.
         */
        @Override
        public String toString() {
            // A null title prints as title='null', the same as the string "null" would, so this
            // output cannot tell the two apart.
            return "EmergencyInfo{" +
                    "publicizeId='" + publicizeId + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", faultId='" + faultId + '\'' +
                    ", title='" + title + '\'' +
                    ", simpleDesc='" + simpleDesc + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", createBy='" + createBy + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", localePic='" + localePic + '\'' +
                    ", localeVideo='" + localeVideo + '\'' +
                    '}';
        }
    }
}
