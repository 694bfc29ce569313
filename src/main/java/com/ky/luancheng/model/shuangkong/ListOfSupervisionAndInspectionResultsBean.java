/*
 * Holds a page of inspection result rows, each a summary of String fields, with total, code and
 * msg.
 */
package com.ky.luancheng.model.shuangkong;

import java.util.List;

public class ListOfSupervisionAndInspectionResultsBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;


    /**
     * Every row field except updatedAt also appears in
     * DetailsOfSupervisionAndInspectionResultsBean.DataDTO.
     */
    public static class RowsDTO {

        public String hazardLevel;
        public String rectificationStatus;
        public String jdInspectionItemsRecordId;
        public String isEnforcement;
        public String hazardName;
        public String enforcementType;
        public String updatedAt;
        public String inspectorName;



    }
}
