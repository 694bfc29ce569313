/*
 * Holds a list page of RowsDTO entries alongside total, code and msg. Every RowsDTO field,
 * servicePrice included, is a String, so any arithmetic on it needs parsing first.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;
import java.util.List;

public class FuwulistResp implements Serializable {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable {

        public String nameintroduction;
        public String serviceName;
        public String servicePrice;
        public String instructionsforplacingorders;
        public String pictureaddress;
        public String getgasstoveId;
        public String serviceCategory;
        public String serviceDescription;
        public String servicetitle;
    }
}
