/*
 * Holds a page of risk assessment rows with total, code and msg.
 */
package com.ky.luancheng.model.shuangkong;

import java.util.List;

public class RiskAssessmentListBean {

    /**
     * Primitive ints here, unlike the Integer counts in sibling beans, so they read 0 when unset.
     */
    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;


    public static class RowsDTO {

        public String belongingCompany;
        public String riskName;
        public String uploadTime;
        public String location;
        public String id;
        public String riskLevel;
    }
}
