/*
 * Holds one hidden-danger management record: code, msg and a DataDTO of String fields covering
 * hazard, rectification, delay and supervision details.
 */
package com.ky.luancheng.model.shuangkong;

public class DetailsOfHiddenDangerManagementBean {

    public Integer code;
    public String msg;
    public DataDTO data;


    public static class DataDTO {

        public String rectificationStatus;
        public String responsiblePersonName;
        public String location;
        public String hazardReason;
        public String hiddenId;
        public String riskName;
        public String hazardName;
        public String remarks;
        public String riskLevel;
        public String rectificationMeasures;
        /**
         * isDelayed is a String, not a boolean, so callers compare its text rather than test it
         * directly; delayDate sits beside it.
         */
        public String isDelayed;
        public String responsiblePerson;
        public String rectificationImage;
        public String rectificationDate;
        public String hazardImage;
        public String hazardStatus;
        public String delayDate;
        public String supervisionStatus;


    }
}
