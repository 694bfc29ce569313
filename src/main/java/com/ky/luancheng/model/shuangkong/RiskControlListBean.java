/*
 * Holds a page of risk control rows with total, code and msg.
 */
package com.ky.luancheng.model.shuangkong;

import java.util.List;

/***
 * 风险管控列表
 */
public class RiskControlListBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;


    public static class RowsDTO {

        public String riskLevel;
        public String controlStatus;
        /**
         * controlDate and controlTime are separate String fields, and neither is parsed here.
         */
        public String controlDate;
        public String belongingCompany;
        public String controlTime;
        public String location;
        public String id;
        public String riskName;
        public String supervisionStatus;


    }
}
