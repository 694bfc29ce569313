/*
 * Holds grouped menus in rows, each pairing a title with its own list of menu entries.
 */
package com.ky.luancheng.model.fuwu;

import java.io.Serializable;
import java.util.List;

/**
 * 更多菜单的实体类
 */
public class QueryMoreMenusBean implements Serializable {
    public int code;
    public String msg;
    public int total;
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable {
        public String title;

        /**
         * Serializes only if the list holds Serializable entries, which MoreMenusJiBean is.
         */
        public List<MoreMenusJiBean> rows;
    }
}
