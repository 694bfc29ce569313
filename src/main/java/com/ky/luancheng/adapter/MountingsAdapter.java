/*
 * Reuses ProductsAdapter unchanged for the accessory grid, so cell construction and binding come
 * from the parent's getView.
 */
package com.ky.luancheng.adapter;

import android.content.Context;

import com.ky.luancheng.model.response.ProductResp;

import java.util.List;

/**
 * 配件网格，与商品网格（ProductsAdapter）显示方式相同
 */
public class MountingsAdapter extends ProductsAdapter {

    public MountingsAdapter(Context context, List<ProductResp.RowsDTO> data) {
        super(context, data);
    }
}
