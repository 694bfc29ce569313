/*
 * Product detail response in which both the wrapper and its DataDTO implement Serializable. The
 * nested class needs it too, or Java serialization of the outer object would fail on the data
 * field.
 */
package com.ky.luancheng.model.response;

import com.ky.luancheng.model.DocInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情（/appApi/getGoodsDetails/{id}），整个对象会作为 "rowsDTO" 传给下单页
 */
public class ProductInfoResp implements Serializable {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String shareIconUrl;
        /**
         * Java serialization also needs the List implementation and every DocInfo in it to be
         * serializable for the whole object to be written.
         */
        private List<DocInfo> docList;
        private String goodsName;
        /**
         * sellPrice is a String here, so any calculation with it needs parsing first.
         */
        private String sellPrice;
        private String goodsDetails;

        public String getShareIconUrl() {
            return shareIconUrl;
        }

        public List<DocInfo> getDocList() {
            return docList;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public String getGoodsDetails() {
            return goodsDetails;
        }
    }
}
