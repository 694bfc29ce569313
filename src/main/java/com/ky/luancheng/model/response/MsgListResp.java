/*
 * Holds a page of RowsDTO messages with total, code and msg. Each row carries recipient, notice id
 * and title, read and status flags, the open target fields (openType, openPage, openUrl) and
 * canshu, all as public fields with no methods.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;
import java.util.List;

public class MsgListResp implements Serializable {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    /**
     * RowsDTO and its ParamsDTO implement Serializable, so Java serialization of a
     * MsgListResp with non-empty rows succeeds.
     */
    public static class RowsDTO implements Serializable {

        public int recepId;
        public String recepName;
        public String pushDesc;
        public String noticeId;
        public String noticeTitle;
        public String createTime;
        /**
         * updateTime and remark are typed Object while createTime and updateBy are String, so
         * readers must cast or check the type before using them.
         */
        public Object updateTime;
        public String createBy;
        public String updateBy;
        public Object remark;
        public String userId;
        public String title;
        public String noticeType;
        public String correspondingClassification;
        public String isRead;
        public String noticeContent;
        public String status;
        public String resume;
        public String openType;
        public String openPage;
        public String openUrl;
        public String canshu;
        public ParamsDTO params;
        public Object searchValue;

        public static class ParamsDTO implements Serializable {
        }
    }
}
