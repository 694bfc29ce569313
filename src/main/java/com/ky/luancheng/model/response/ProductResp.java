/*
 * One list of goods rows plus a status code. Each row carries an id, a name, a price string and an
 * image URL. Unlike OutdoorCheckLineResp, it has no total field, so it gives no count beyond the
 * rows it holds.
 */
package com.ky.luancheng.model.response;

import java.util.List;

/**
 * 商品/配件列表（/appApi/getGoodsList?typeId=1 商品，2 配件）
 */
public class ProductResp {
    private int code;
    private String msg;
    private List<RowsDTO> rows;

    public int getCode() {
        return code;
    }

    public List<RowsDTO> getRows() {
        return rows;
    }

    public static class RowsDTO {
        private int goodsId;
        private String goodsName;
        private String sellPrice;
        private String shareIconUrl;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public String getShareIconUrl() {
            return shareIconUrl;
        }
    }
}
