/*
 * Holds a paged list of device rows, each with an int id, a name and an int category.
 */
package com.ky.luancheng.model;

import java.util.List;

public class QueryEnterpriseDeviceTypesBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public int id;
        public String deviceName;
        public int deviceCategory;
    }
}
