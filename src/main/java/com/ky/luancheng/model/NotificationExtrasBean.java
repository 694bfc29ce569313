/*
 * Groups String fields for an id, title, message, homepage, page, URL and notice values. Every
 * field stays null until it is set.
 */
package com.ky.luancheng.model;

public class NotificationExtrasBean {

    public String id;
    public String title;
    public String message;
    public String homepage;
    public String pushDesc;
    public String openPage;
    public String openType;
    public String openUrl;
    public String news;
    public String correspondingClassification;

    public String noticeId;
    public String noticeType;


    /**
     * Static nested holder of ten String fields, each null until assigned. It does not use or
     * reach the outer class's fields.
     */
    public static class Dao {
        public String devices_info;
        public String devices_list;
        public String outdoor_info;
        public String outdoor_list;
        public String indoor_info;
        public String indoor_list;
        public String indoor_mend_list;
        public String indoor_mend_info;
        public String outdoor_mend_list;
        public String outdoor_mend_info;

    }
}
