/*
 * Holds a page of supervision task rows with total, code and msg.
 */
package com.ky.luancheng.model.shuangkong;

import java.util.List;

public class SupervisionTaskListBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;


    public static class RowsDTO {

        public String jdiStartTime;
        public String jdiEndTime;
        public String taskStatus;
        public String taskName;
        /**
         * CheckTaskDetailsBean.DataDTO also carries a jdiTaskId field.
         */
        public String jdiTaskId;
        public String taskType;


    }
}
