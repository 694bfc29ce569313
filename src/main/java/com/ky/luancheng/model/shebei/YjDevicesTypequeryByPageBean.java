/*
 * Holds a page of device types; with no nested RowsDTO declared here, rows uses the package's
 * top-level RowsDTO class.
 */
package com.ky.luancheng.model.shebei;

import java.util.List;

public class YjDevicesTypequeryByPageBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;


}
