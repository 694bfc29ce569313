/*
 * Holds one page of sampling-inspection plans. The fields total, code and msg describe the result,
 * and rows carries one RowsDTO per plan. The classes only store values: every field is public,
 * mutable and null until assigned.
 */
package com.ky.luancheng.model.fuwu.indoor;

import java.util.List;

public class SamplingInspectionSelectListBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;

    /**
     * One plan record. Fields such as verificationRatio and checkHouseholds are kept as String, so
     * any arithmetic on them needs parsing first, and Integer.parseInt on non-numeric text throws
     * NumberFormatException.
     */
    public static class RowsDTO {

        public String id;
        public String planName;
        public String verificationRatio;
        public String restrictiveConditions;
        /**
         * Boxed Integer, so it can be null; unboxing it into an int then throws
         * NullPointerException.
         */
        public Integer deptId;
        public String deptName;
        public Object createBy;
        public String createTime;
        public Object updateBy;
        public String updateTime;
        public Object remark;
        public String startTime;
        public String endTime;
        public String checkHouseholds;
        public String extractionMethod;
        public String completionStatus;
        public Object inspectionUsers;
        public Object inspectionRanges;
        public Object correspondingClassification;
        public Object restrictiveConditionsList;
        public Object searchValue;
        public ParamsDTO params;

        public static class ParamsDTO {
        }
    }
}
