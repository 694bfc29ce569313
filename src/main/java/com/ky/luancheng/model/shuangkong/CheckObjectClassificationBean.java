/*
 * Holds a page of check-object categories as total, code, msg and rows of name and id pairs, with
 * boxed Integer counts that stay null when unset.
 */
package com.ky.luancheng.model.shuangkong;

import java.util.List;

/**
 * 检查对象的分类
 */
public class CheckObjectClassificationBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;


    public static class RowsDTO {

        public String name;
        public String id;

    }
}
