/*
 * Holds the result of one inspection item: code, msg and a DataDTO of String fields joining
 * hazard, rectification, enforcement and region details with the jdInspectionRecordId and
 * jdInspectionItemsRecordId ids.
 */
package com.ky.luancheng.model.shuangkong;

public class DetailsOfSupervisionAndInspectionResultsBean {

    public Integer code;
    public DataDTO data;
    public String msg;


    public static class DataDTO {

        public String hazardLevel;
        public String rectificationDate;
        public String jdInspectionRecordId;
        public String delayTime;
        public String rectificationStatus;
        public String isEnforcement;
        public String hazardRectificationPhoto;
        public String hazardDescription;
        public String childId;
        public String hazardCategoryCode;
        public String enforcementType;
        /**
         * penaltyAmount and rectificationFunds are Strings, so arithmetic on them needs parsing,
         * and a blank or non-numeric value makes Integer or BigDecimal parsing throw.
         */
        public String penaltyAmount;
        public String parentId;
        public String childName;
        public String rectificationFunds;
        public String parentName;
        public String hazardPhoto;
        public String otherEnforcementNotes;
        public String rectificationOrControlMeasures;
        public String hazardName;
        public String isDelayed;
        public String enforcementDate;
        public String inspectorName;
        public String taskName;
        public String attachmentAddress;
        public String remarks;
        /**
         * A field of the same name appears in ListOfSupervisionAndInspectionResultsBean rows.
         */
        public String jdInspectionItemsRecordId;

    }
}
