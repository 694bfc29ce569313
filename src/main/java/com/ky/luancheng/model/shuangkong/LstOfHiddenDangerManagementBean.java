/*
 * Holds a page of hidden-danger rows with total, code and msg.
 */
package com.ky.luancheng.model.shuangkong;

import java.util.List;

/**
 * 隐患管理列表
 */
public class LstOfHiddenDangerManagementBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;


    /**
     * All row fields except belongingCompany and updatedAt also appear in
     * DetailsOfHiddenDangerManagementBean.DataDTO.
     */
    public static class RowsDTO {

        public String belongingCompany;
        public String riskName;
        public String updatedAt;
        public String rectificationStatus;
        public String location;
        public String hiddenId;
        public String hazardStatus;
        public String supervisionStatus;


    }
}
