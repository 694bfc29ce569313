/*
 * Holds a user's custom menus as rows of the same menu entry type the grouped menu response uses.
 */
package com.ky.luancheng.model.fuwu;

import java.util.List;

/**
 * @description 查询用户自定义菜单的实体类
 */
public class GetUserDefinedMenusBean {
    public int code;
    public String msg;
    public int total;
    public List<MoreMenusJiBean> rows;
}
