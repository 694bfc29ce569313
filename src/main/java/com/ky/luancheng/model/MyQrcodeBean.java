/*
 * Holds a paged list of QR code rows with meter number, user name, type and image.
 */
package com.ky.luancheng.model;

import java.util.List;

public class MyQrcodeBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public String gasMeterNo;
        public String userName;
        public String qrcodeType;
        public String qrcodeImg;
    }
}
