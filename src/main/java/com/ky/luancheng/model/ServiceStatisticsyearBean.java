/*
 * Holds yearly service statistics in a msg/code/data envelope: totals, per-session averages, daily
 * highs and lows, negative reviews and completed dispatches. It also holds wsVoList entries that
 * repeat the same counters with a month string.
 */
package com.ky.luancheng.model;

import java.util.List;

public class ServiceStatisticsyearBean {

    public String msg;
    public int code;
    public DataDTO data;

    public static class DataDTO {

        public Object time;
        public Object userId;
        public Object name;
        public Object month;
        /**
         * Counters are primitive ints, so a missing count reads 0.
         */
        public int totalDispatch;
        public int averageServiceVolumePerSession;
        public int dailyMaximumServiceVolume;
        public int dailyMinimumServiceVolume;
        public Object year;
        public int description;
        public Object stopingTime;
        public Object startingTime;
        public int totalNegativeReviews;
        public int dispatchCompletionQuantity;
        public List<WsVoListDTO> wsVoList;

        public static class WsVoListDTO {

            public int totalDispatch;
            public String month;
            public int averageServiceVolumePerSession;
            public Object year;
            public int description;
            public Object name;
            public Object stopingTime;
            public int dailyMinimumServiceVolume;
            public Object userId;
            public Object startingTime;
            public Object time;
            public int totalNegativeReviews;
            /**
             * Typed as Object, so an entry does not nest further WsVoListDTO entries by type, and
             * whatever value is set must be cast by the reader.
             */
            public Object wsVoList;
            public int dailyMaximumServiceVolume;
            public int dispatchCompletionQuantity;
        }
    }
}
