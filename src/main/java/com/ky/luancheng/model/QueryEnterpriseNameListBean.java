/*
 * Holds a paged list of rows, each an int yanshouseId with a matching name and phone.
 */
package com.ky.luancheng.model;

import java.util.List;

public class QueryEnterpriseNameListBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public int yanshouseId;
        public String yanshouseName;
        public String yanshousePhone;
    }
}
