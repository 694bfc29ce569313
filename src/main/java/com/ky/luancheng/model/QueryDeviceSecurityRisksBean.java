/*
 * Holds a paged list of device problems, each linked to a device type by devicesTypeId. code,
 * total and id are boxed Integers, so they may be null.
 */
package com.ky.luancheng.model;

import java.util.List;

public class QueryDeviceSecurityRisksBean {

    public String msg;
    public Integer code;
    public Integer total;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public Integer id;
        public String devicesTypeId;
        public String devicesTypeProblem;
    }
}
