/*
 * Holds one page of outdoor inspection plans. The fields total, code and msg describe the result,
 * and rows has one RowsDTO per plan with its ratio, time window, department and completion state.
 * The classes hold data only; every field is public and null until set.
 */
package com.ky.luancheng.model.fuwu.outdoor;

import java.util.List;

public class SelectOutdoorListBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public String id;
        public String planName;
        public String verificationRatio;
        public String completionStatus;
        public Integer deptId;
        public String deptName;
        /**
         * createBy is a String here but typed Object in the indoor plan bean, so code shared
         * between the two must not assume one type.
         */
        public String createBy;
        public String createTime;
        public Object updateBy;
        public String updateTime;
        public Object remark;
        public Object searchValue;
        public String startTime;
        public String endTime;
        public String checkHouseholds;
        public String extractionMethod;
        public Object inspectionUsers;
        public Object inspectionRanges;
        public String restrictiveConditions;
        public Object correspondingClassification;
        public ParamsDTO params;

        public static class ParamsDTO {
        }
    }
}
