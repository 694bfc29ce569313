/*
 * Holds a statistics response as plain public fields with no methods. The outer level has a
 * numeric code, a message and one data object; that object holds summary counts next to a list of
 * per-entry rows of nearly the same shape. Nothing here validates or computes, and every field
 * stays null until other code assigns it, so readers must null-check the boxed Integer counts
 * before unboxing.
 */
package com.ky.luancheng.model.tongji;

import java.util.List;

public class ConstructionTeamStatisticsBean {

    public Integer code;
    public String msg;
    public DataDTO data;

    /**
     * Summary level. Many fields are typed Object, so whatever value is placed there is kept as it
     * is and must be cast by the reader.
     */
    public static class DataDTO {

        public Object fullName;
        public Object deptId;
        public Object groupName;
        /**
         * Per-entry rows; null when not set, and each row repeats most of the summary fields.
         */
        public List<DataStatisticsVosDTO> dataStatisticsVos;
        public Integer twoCodeTotalNumber;
        public Object displayDate;
        public Object remark;
        public Object createBy;
        public Object createTime;
        public Object updateBy;
        public Object updateTime;
        public Integer rectificationRequired;
        public Integer totalRectificationRequired;
        public Integer installationQuantity;
        public Integer totalInstallationQuantity;
        public ParamsDTO params;
        public Object searchValue;
        public Object correspondingClassification;
        public Integer oneCodeNumber;
        public Integer oneCodeTotalNumber;
        public Integer twoCodeNumber;
        public Object startingTime;
        public Object stopingTime;
        public Object userId;

        /**
         * Declares no fields, so a params instance carries no values.
         */
        public static class ParamsDTO {
        }

        /**
         * One row of the breakdown; unlike the summary, fullName, userId and displayDate are typed
         * String here.
         */
        public static class DataStatisticsVosDTO {

            public String fullName;
            public Object deptId;
            public Object groupName;
            public String userId;
            public Integer twoCodeNumber;
            public Integer twoCodeTotalNumber;
            public String displayDate;
            public Object remark;
            public Object createBy;
            public Object createTime;
            public Object updateBy;
            public Object updateTime;
            public Integer rectificationRequired;
            public Integer totalRectificationRequired;
            public Integer installationQuantity;
            public Integer totalInstallationQuantity;
            public ParamsDTO params;
            public Object searchValue;
            public Object correspondingClassification;
            public Integer oneCodeNumber;
            public Integer oneCodeTotalNumber;
            /**
             * Typed Object rather than a list, so nested rows get none of this class's structure.
             */
            public Object dataStatisticsVos;
            public Object startingTime;
            public Object stopingTime;

            public static class ParamsDTO {
            }
        }
    }
}
