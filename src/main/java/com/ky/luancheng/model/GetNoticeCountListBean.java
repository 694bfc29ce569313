/*
 * Holds counts per notice type as pairs of noticeType and an int noticeCount.
 */
package com.ky.luancheng.model;

import java.util.List;

public class GetNoticeCountListBean {

    public int code;
    public String msg;
    public List<DataDTO> data;

    public static class DataDTO {

        public String noticeType;
        public int noticeCount;
    }
}
