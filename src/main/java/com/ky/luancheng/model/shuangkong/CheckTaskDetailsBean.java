/*
 * Holds one supervision task: code, msg and a DataDTO with timing, status, type and description
 * strings plus one nested JdInspectionScopeDTO. The scope object pairs a method string with a
 * params string for each level, on an inspection side and a check side. All three classes
 * implement Serializable, and every scalar field below code is a String, so dates and statuses
 * stay unparsed.
 */
package com.ky.luancheng.model.shuangkong;

import java.io.Serializable;

public class CheckTaskDetailsBean implements Serializable {

    public Integer code;
    public DataDTO data;
    public String msg;


    public static class DataDTO implements Serializable {

        public String publishStatus;
        public String jdiStartTime;
        public String updatedAt;
        public String region;
        /**
         * A single nested object rather than a list, null until assigned.
         */
        public JdInspectionScopeDTO jdInspectionScope;
        public String jdiEndTime;
        public String taskDescription;
        public String jdiTaskId;
        public String taskName;
        public String createdAt;
        public String taskStatus;
        public String taskType;

        public static class JdInspectionScopeDTO implements Serializable {

            public String countyInspectionMethod;
            /**
             * 乡镇巡检方法
             */
            public String townInspectionMethod;
            /**
             * 社区巡检方法
             */
            public String communityInspectionMethod;
            /**
             * 村庄巡检方法
             */
            public String villageInspectionMethod;
            /**
             * Check pairs exist for district, county, county community and town only, while
             * inspection pairs cover district, county, town, community and village.
             */
            public String countyCommunityCheckMethod;
            public String countyCommunityCheckParams;
            public String communityInspectionParams;


            public String countyCheckParams;
            /**
             * 乡镇监察方法
             */
            public String townCheckMethod;
            public String districtCheckParams;
            public String countyInspectionParams;
            /**
             * 乡镇巡检参数
             */
            public String townInspectionParams;
            /**
             * 区级巡检方法
             */
            public String districtInspectionMethod;
            public String districtInspectionParams;

            public String townCheckParams;
            /**
             * 监察方法
             */
            public String districtCheckMethod;
            public String taskId;
            public String taskName;
            public String createdAt;
            public String updatedAt;
            public String jdInspectionScopeId;
            public String countyCheckMethod;
            public String villageInspectionParams;
        }
    }
}
