/*
 * Carries one summary in data rather than a list of rows. DataDTO holds the overall and per-line
 * counters, and its dataStatisticsVos list breaks the same counters down into DataStatisticsVosDTO
 * entries per village or countryside. code and msg sit beside data, and every field is public and
 * null until set.
 */
package com.ky.luancheng.model.fuwu.indoor;

import java.util.List;

public class SelectIndoorAppInspectionNumBean {

    public String msg;
    public Integer code;
    public DataDTO data;

    public static class DataDTO {

        public ParamsDTO params;
        public String id;
        public String lineId;
        public String lineName;
        /**
         * Counts are Strings, so they must be parsed before adding: joining "3" and "4" with + on
         * the Strings yields "34", not 7.
         */
        public String totalNumber;
        public String totalCheckedNumber;
        public String totalNotCheckedNumber;
        public String totalSpotCheckNumber;
        public Object countrysideCode;
        public Object countryside;
        public Object villageCode;
        public Object village;
        public Object correspondingClassification;
        public String checkedNumber;
        public String notCheckedNumber;
        public Object remark;
        public Object searchValue;
        public Object createBy;
        public Object createTime;
        public Object updateBy;
        public Object updateTime;
        public Object complete;
        /**
         * Only this first level is typed. Each child's own dataStatisticsVos is a plain Object, so
         * any deeper nesting needs a type check and a cast.
         */
        public List<DataStatisticsVosDTO> dataStatisticsVos;

        public static class ParamsDTO {
        }

        public static class DataStatisticsVosDTO {

            public ParamsDTO params;
            public Object id;
            public String lineId;
            public String lineName;
            public String totalNumber;
            public String totalCheckedNumber;
            public String totalNotCheckedNumber;
            public String totalSpotCheckNumber;
            public String villageCode;
            public String village;
            public Object correspondingClassification;
            public String checkedNumber;
            public String notCheckedNumber;
            public String countrysideCode;
            public String countryside;
            public Object remark;
            public Object searchValue;
            public Object createBy;
            public Object createTime;
            public Object updateBy;
            public Object updateTime;
            public Object complete;
            public Object dataStatisticsVos;

            /**
             * Inside DataStatisticsVosDTO the simple name ParamsDTO resolves to this nested class,
             * not to DataDTO.ParamsDTO. The two params fields therefore have different,
             * incompatible types.
             */
            public static class ParamsDTO {
            }
        }
    }
}
