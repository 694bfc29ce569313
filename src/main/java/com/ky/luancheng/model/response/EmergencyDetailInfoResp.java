/*
 * Carries one detail record as msg, code and a nested DataDTO, all public fields with no behavior.
 * DataDTO mixes typed fields with Object ones, so updateId, keyword, localePic and the like keep
 * whatever value is assigned, with no type checked at compile time.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;

public class EmergencyDetailInfoResp implements Serializable {

    public String msg;
    public int code;
    public DataDTO data;


    /**
     * createId, recordId, deptId and isDelete are primitives, so when unset they read 0 rather
     * than null.
     */
    public static class DataDTO implements Serializable {

        public int createId;
        public String createBy;
        public String createTime;
        public Object updateId;
        public Object updateBy;
        public Object updateTime;
        public Object remark;
        public int recordId;
        public int deptId;
        public String deptName;
        public String title;
        public Object keyword;
        public String simpleDesc;
        public String recordDesc;
        public String faultDescInfo;
        public String faultAnalyse;
        public Object localePic;
        public ParamsDTO params;
        public Object searchValue;
        public String trainTime;
        public String publicizeTitle;
        public String publicizeDesc;
        public Object participateId;
        public Object participateName;
        public Object uploadId;
        public Object uploadName;
        public Object localeVideo;
        public int isDelete;
        public String coverUrl;

        /**
         * Declares no fields and serves as the type of params, so it holds no data of its own.
         */
        public static class ParamsDTO implements Serializable {
        }
    }
}
