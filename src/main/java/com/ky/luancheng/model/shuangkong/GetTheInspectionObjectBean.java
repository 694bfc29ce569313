/*
 * Holds a page of inspectors, each row carrying name, phone and id; the outer and row classes both
 * implement Serializable.
 */
package com.ky.luancheng.model.shuangkong;

import java.io.Serializable;
import java.util.List;

public class GetTheInspectionObjectBean implements Serializable {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;


    public static class RowsDTO implements Serializable {

        public String inspectorName;
        public String inspectortel;
        public String inspectorId;


    }
}
