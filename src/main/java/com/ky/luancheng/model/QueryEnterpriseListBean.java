/*
 * Holds a paged list of companies, each an int baseId and a name.
 */
package com.ky.luancheng.model;

import java.util.List;

public class QueryEnterpriseListBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public int baseId;
        public String companyName;
    }
}
