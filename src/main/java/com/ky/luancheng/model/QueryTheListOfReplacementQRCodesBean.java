/*
 * Holds a paged list of QR code replacement rows. Each row pairs old and new QR code and NFC
 * values for a wall boiler and a stove, with brand, photos and customer details. The bean and its
 * rows implement Serializable.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class QueryTheListOfReplacementQRCodesBean implements Serializable {

    public Integer total;
    public String msg;
    public Integer code;
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable {
        public String region;
        /**
         * employeeId is a boxed Integer here, while employee is a separate String.
         */
        public Integer employeeId;
        public String createdAt;
        public String wallBoilerQrCode;
        public String oldWallBoilerBrand;
        public String oldWallBoilerQrCode;
        public String oldWallBoilerNfc;
        public String wallBoilerBrand;
        public String wallBoilerNfc;
        public String oldWallBoilerBrandName;
        public String userName;
        public String oldStoveQrCode;
        public String oldStoveNfc;
        public String stoveQrCode;
        public String stoveNfc;
        public String wallBoilerQrCodePhotos;
        public String stoveQrCodePhotos;
        public String employee;

        public String id;
        public String address;
        public String phoneNumber;
        public String idCard;
        public String gasMeterNumber;
    }
}
