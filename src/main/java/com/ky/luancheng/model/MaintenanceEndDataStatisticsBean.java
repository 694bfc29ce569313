/*
 * Holds staff statistics: a DataDTO with dispatch, completion, review and daily service counts. It
 * also has a wsVoList of per-person entries with the same counts.
 */
package com.ky.luancheng.model;

import java.util.List;

/**
 * 维保员工统计数据
 */
public class MaintenanceEndDataStatisticsBean {

    /**
     * Boxed Integer fields can be null, so arithmetic on them needs a null check first.
     */
    public Integer code;
    public String msg;
    public DataDTO data;

    public static class DataDTO {

        public Object userId;
        public Object time;
        public Integer totalDispatch;
        public Integer dispatchCompletionQuantity;
        public Integer averageServiceVolumePerSession;
        public Integer totalNegativeReviews;
        public Integer dailyMaximumServiceVolume;
        public Integer dailyMinimumServiceVolume;
        public Object startingTime;
        public Object stopingTime;
        public Integer description;
        public Object name;
        /**
         * Each WsVoListDTO repeats the counts and has its own wsVoList typed Object, so typed
         * nesting stops at one level.
         */
        public List<WsVoListDTO> wsVoList;

        public static class WsVoListDTO {

            public String userId;
            public String time;
            public Integer totalDispatch;
            public Integer dispatchCompletionQuantity;
            public Integer averageServiceVolumePerSession;
            public Integer totalNegativeReviews;
            public Integer dailyMaximumServiceVolume;
            public Integer dailyMinimumServiceVolume;
            public Object startingTime;
            public Object stopingTime;
            public Integer description;
            public String name;
            public Object wsVoList;
            /**
             * An int, defaulting to 0 in each entry.
             */
            public int postion;
        }
    }
}
