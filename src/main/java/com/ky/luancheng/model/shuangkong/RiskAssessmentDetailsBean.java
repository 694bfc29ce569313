/*
 * Holds one risk assessment in a nested DataDTO beside code and msg.
 */
package com.ky.luancheng.model.shuangkong;

/**
 * 风险评估详情
 */
public class RiskAssessmentDetailsBean {

    public Integer code;
    public DataDTO data;
    public String msg;


    public static class DataDTO {

        /**
         * changeTime is typed Object and uploader is a boxed Integer, unlike the other String
         * fields, so read them with a type check or null check.
         */
        public Object changeTime;
        public String responsiblePersonName;
        public String controlDate;
        public String location;
        public String uploadTime;
        public String riskLevel;
        public String riskName;
        /**
         * Coordinates are Strings; Double.parseDouble throws on a null or blank value.
         */
        public String longitude;
        public String responsiblePerson;
        public String id;
        public String reason;
        public String image;
        public Integer uploader;
        public String latitude;

    }
}
