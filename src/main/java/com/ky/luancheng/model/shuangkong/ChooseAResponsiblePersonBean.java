/*
 * Holds a page of selectable people as rows of nickName and userId, alongside total, code and msg.
 */
package com.ky.luancheng.model.shuangkong;

import java.util.List;

public class ChooseAResponsiblePersonBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;


    public static class RowsDTO {

        public String nickName;
        public String userId;

    }
}
