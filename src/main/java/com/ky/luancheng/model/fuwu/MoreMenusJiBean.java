/*
 * Holds one menu entry: id, default marker, icon, name, type, a parameter string and an open flag,
 * all strings, plus a selection state.
 */
package com.ky.luancheng.model.fuwu;

import java.io.Serializable;

/**
 * 更多菜单的实体类
 */
public class MoreMenusJiBean implements Serializable {
    public String appMenuId;
    public String defaultMenu;
    public String menuIcon;
    //菜单名称
    public String menuName;
    //    菜单类型
    public String menuType;
    //    后台传递过来的动态参数
    public String canshu;
    //    是否打开导航

    public String openornot;

    //  用于处理选择状态
    public boolean isSelect;

}
