/*
 * Holds four summary counts in a nested DataDTO beside code and msg.
 */
package com.ky.luancheng.model.shuangkong;

public class RiskControlDataBean {

    public Integer code;
    public DataDTO data;
    public String msg;


    public static class DataDTO {

        /**
         * The counts are Strings, so adding them needs Integer.parseInt first.
         */
        public String controlQuantity;
        public String numberOfUnresolvedIssues;
        /**
         * 未管控数量
         */
        public String uncontrolledQuantity;
        /**
         * 整改项
         */
        public String numberOfRectifiedItems;
    }
}
