/*
 * Accessory detail response: code carries the status and data holds the picture URL, name, price
 * and description text. msg has no getter.
 */
package com.ky.luancheng.model.response;

/**
 * 配件详情（/appApi/getMountingsInfo/{id}）
 */
public class MountingsInfoResp {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String picUrl;
        private String mountingsName;
        /**
         * unitPrice is a double, unlike the String sellPrice in the product responses, so it can
         * be used in arithmetic without parsing.
         */
        private double unitPrice;
        private String content;

        public String getPicUrl() {
            return picUrl;
        }

        public String getMountingsName() {
            return mountingsName;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public String getContent() {
            return content;
        }
    }
}
