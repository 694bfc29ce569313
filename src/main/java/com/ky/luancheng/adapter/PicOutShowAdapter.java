/*
 * Shows the document images of an outdoor check point, one per row. Each row loads its docUrl, or
 * a default background when the item or URL is missing. setData replaces the rows shown.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.OutdoorCheckPointItemListResp;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class PicOutShowAdapter extends BaseQuickAdapter<OutdoorCheckPointItemListResp.DataDTO.DocListDTO, BaseViewHolder> {
    private List<OutdoorCheckPointItemListResp.DataDTO.DocListDTO> list;

    public PicOutShowAdapter(int layoutResId, List<OutdoorCheckPointItemListResp.DataDTO.DocListDTO> data) {
        super(layoutResId, data);
        this.list = data;
    }

    /**
     * If the given list is the adapter's own data, it is only redrawn. Otherwise the base list is
     * cleared and refilled with the given entries, so later edits to the caller's list show only
     * after another setData. A null list clears every row.
     */
    public void setData(List<OutdoorCheckPointItemListResp.DataDTO.DocListDTO> list) {
        this.list = list;
        if (list != getData()) {
            getData().clear();
            if (list != null)
                getData().addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OutdoorCheckPointItemListResp.DataDTO.DocListDTO item) {
        // The context comes from the row view, because the adapter stores none.
        Context context = holder.itemView.getContext();
        ImageView imgIv = holder.getView(R.id.img_iv);

        // Android's TextUtils.isEmpty counts both null and "" as empty, so either one falls back
        // to the default background.
        if (item != null && !TextUtils.isEmpty(item.docUrl))
            ImageLoaderUtils.loadImage(context, item.docUrl, imgIv);
        else
            imgIv.setImageDrawable(context.getDrawable(R.mipmap.default_bg));
    }
}
