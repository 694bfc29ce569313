/*
 * Holds a share response: a code, message, total and data with the link, icon, title and short
 * introduction to share.
 */
package com.ky.luancheng.model;

public class WeixinshareBean {

    public int code;
    public String msg;
    public DataDTO data;
    public long total;

    public static class DataDTO {

        public String link;
        public String icon;
        public String title;
        public String briefIntroduction;
    }
}
