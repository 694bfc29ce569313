/*
 * Holds a page of hazard inspection plans with total, code and msg.
 */
package com.ky.luancheng.model.shuangkong;

import java.util.List;

public class ListOfHazardInvestigationPlansBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public String hazardInspectionPlanId;
        public String planName;
        public String inspectionStartTime;
        public String belongingCompany;
        public String inspectionEndTime;
        /**
         * taskCycle is the only boxed Integer in the row, so it is null, not 0, when never
         * assigned.
         */
        public Integer taskCycle;
        public String riskName;
        public String riskId;


    }
}
