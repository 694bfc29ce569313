/*
 * Holds one risk management record: code, msg and a DataDTO of String fields for risk, control,
 * supervision, rejection and postponement details.
 */
package com.ky.luancheng.model.shuangkong;

public class RiskManagementDetailsBean {

    public Integer code;
    public DataDTO data;
    public String msg;


    public static class DataDTO {

        public String riskLevel;
        public String controlDate;
        public String responsiblePersonName;
        public String location;
        public String riskName;
        public String longitude;
        public String responsiblePerson;
        public String controlStatus;
        public String reason;
        public String id;
        public String controlMeasures;
        public String controlPersonnel;
        public String controlTime;
        public String supervisionStatus;
        public String image;
        public String latitude;
        /**
         * shouldItBePostponed is a String, not a boolean, and extensionDate sits beside it; both
         * hold whatever text was assigned.
         */
        public String shouldItBePostponed;
        public String reasonForRejection;
        public String extensionDate;


    }
}
