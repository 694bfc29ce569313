/*
 * Holds one page of outdoor inspection lines. code and msg give the status, total counts rows
 * across all pages, and rows holds only the current page.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

/**
 * 室外巡检线路列表（分页 rows/total），每行与 OutdoorCheckLineBean.DataDTO 字段相同
 */
public class OutdoorCheckLineResp {
    private int code;
    private String msg;
    private int total;
    /**
     * No default is set, so rows stays null unless the response fills it, and getRows returns it
     * as is.
     */
    private List<RowsDTO> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsDTO> getRows() {
        return rows;
    }

    /**
     * Each row is Serializable so it can be put whole into an Intent extra or a Bundle.
     */
    public static class RowsDTO implements Serializable {
        private int lineId;
        private String repairArea;
        private int isEmphasis;
        private String createTime;
        private int repairNum;
        private String repairTime;
        private String projectNames;

        public int getLineId() {
            return lineId;
        }

        public String getRepairArea() {
            return repairArea;
        }

        public int getIsEmphasis() {
            return isEmphasis;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getRepairNum() {
            return repairNum;
        }

        public String getRepairTime() {
            return repairTime;
        }

        public String getProjectNames() {
            return projectNames;
        }
    }
}
