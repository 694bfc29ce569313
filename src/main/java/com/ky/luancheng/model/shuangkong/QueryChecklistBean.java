/*
 * Holds a page of checklist rows with total, code and msg.
 */
package com.ky.luancheng.model.shuangkong;

import java.util.List;

public class QueryChecklistBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;


    public static class RowsDTO {

        public String taskName;
        public String updatedAt;
        public String isEnforcement;
        /**
         * A count held as a String, so numeric use requires parsing first.
         */
        public String numberOfHiddenDangers;
        public String taskId;
        public String jdInspectionRecordId;


    }
}
