/*
 * Holds a paged list of menu rows with id, name, icon, type, canshu and openornot strings. Both
 * levels implement Serializable.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class SelectMoreMenusBean implements Serializable {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable {

        public String appMenuId;
        public String menuName;
        public String menuIcon;
        public String menuType;
        public Object defaultMenu;
        public String canshu;
        public String openornot;
    }
}
