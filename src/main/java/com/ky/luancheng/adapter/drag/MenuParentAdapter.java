/*
 * Gives the menu-management screen its own adapter type while inheriting all behaviour; the
 * constructor only forwards the context and the grouped menu rows.
 */
package com.ky.luancheng.adapter.drag;

import android.content.Context;

import com.ky.luancheng.adapter.fuwu.MenuFuwuParentAdapter;
import com.ky.luancheng.model.fuwu.QueryMoreMenusBean;

import java.util.List;

/**
 * 菜单管理页的分组菜单列表，与服务页的 MenuFuwuParentAdapter 相同
 */
public class MenuParentAdapter extends MenuFuwuParentAdapter {

    public MenuParentAdapter(Context activity, List<QueryMoreMenusBean.RowsDTO> rowsDTOList) {
        super(activity, rowsDTOList);
    }
}
