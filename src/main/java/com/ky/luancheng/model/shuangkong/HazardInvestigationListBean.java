/*
 * Holds a page of hazard investigation rows with total, code and msg, each row a set of String
 * fields.
 */
package com.ky.luancheng.model.shuangkong;

import java.util.List;

/**
 * 隐患排查列表
 */
public class HazardInvestigationListBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public String belongingCompany;
        public String riskName;
        public String updatedAt;
        public String location;
        /**
         * DetailsOfHazardInvestigationBean.DataDTO carries a field of the same name.
         */
        public String hiddenId;
        public String hazardStatus;
        public String riskId;

    }
}
