/*
 * Holds a paged news list with total, code, msg and rows. Each row reports an item type through
 * MultiItemEntity, so a multi-type list adapter can pick a layout for each row.
 */
package com.ky.luancheng.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewsListBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;


    public static class RowsDTO implements MultiItemEntity {
        /**
         * Maps type 2 to GUANGGAO (1) and every other value to XIANWEN (0). An unset type is 0 and
         * yields XIANWEN, and type 1 also yields 0, not 1.
         */
        @Override
        public int getItemType() {
            if (type==2){
                return GUANGGAO;
            }else {
                return XIANWEN;
            }
        }

        public static final int XIANWEN = 0;
        public static final int GUANGGAO = 1;
        public int summaryId;
        public String summaryTitle;
        public Object channelId;
        public String channelName;
        public Object summaryDesc;
        public Object simpleDesc;
        public int summaryStatus;
        public String picUrl;
        public int isDelete;
        public int deptId;
        public String deptName;
        public Object issuerId;
        public Object issuerName;
        public ParamsDTO params;

        /**
         * Starts as "4" on each new row and keeps that value unless something assigns another.
         */
        public String idcode="4";

        public int type;

        public String issuerTime;
        public int createId;
        public Object createBy;
        public String createTime;
        public Object updateId;
        public Object updateBy;
        public Object updateTime;
        public Object remark;
        public Object enclosure;
        public Object keyword;
        public Object searchValue;

        public static class ParamsDTO {
        }
    }
}
