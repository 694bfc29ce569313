/*
 * Holds a shopping cart list response: a status code and message with a list of cart entries. Each
 * entry pairs one goods item and its quantity with price, category and document details.
 */
package com.ky.luancheng.model;

import java.util.List;

/**
 * 购物车列表
 */
public class ShoppingCartListBean {


    public int code;
    public String msg;
    public List<DataDTO> data;


    public static class DataDTO {
        public int id;
        public int userId;
        public int goodsId;
        public int goodsNum;
        public ParamsDTO params;
        public Object searchValue;
        public int createId;
        public Object createBy;
        public String createTime;
        public Object updateId;
        public Object updateBy;
        public Object updateTime;
        public Object remark;
        public Object shareIconUrl;
        public String goodsName;
        public double sellPrice;
        public List<String> docList;
        public String categoryName;
        public double lineationPrice;
        public int status;

        /**
         * Kept as the string "0" or "1" rather than a boolean, and starts at "0", so a new entry
         * is unselected until set.
         */
        public String checked = "0";// 判断是否被选中 0: 未选中; 1: 选中

        public static class ParamsDTO {
        }
    }
}
