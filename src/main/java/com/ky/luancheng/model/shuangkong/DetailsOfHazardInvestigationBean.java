/*
 * Holds one hazard investigation record in a nested DataDTO beside code and msg; every detail
 * field is a String.
 */
package com.ky.luancheng.model.shuangkong;

public class DetailsOfHazardInvestigationBean {

    public Integer code;
    public DataDTO data;
    public String msg;

    public static class DataDTO {

        public String responsiblePersonName;
        public String location;
        public String hazardReason;
        public String hiddenId;
        public String riskLevel;
        public String riskName;
        public String responsiblePerson;
        public String hazardName;
        /**
         * The date stays a string, so any comparison or sorting needs parsing first.
         */
        public String rectificationDate;
        public String hazardImage;
        public String hazardStatus;

    }
}
