/*
 * Shows the document images of a coordination record, one per row. Each row loads its docUrl, or a
 * default background when the item or URL is missing. setData replaces the rows through setList
 * and keeps the list in a field.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.CoordinationRecordGetInfoBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class PicXieyiAdapter extends BaseQuickAdapter<CoordinationRecordGetInfoBean.DataDTO.DocListDTO, BaseViewHolder> {
    private List<CoordinationRecordGetInfoBean.DataDTO.DocListDTO> list;

    public PicXieyiAdapter(int layoutResId, List<CoordinationRecordGetInfoBean.DataDTO.DocListDTO> data) {
        super(layoutResId, data);
        this.list = data;
    }

    /**
     * Keeps the new list and hands it to the base adapter, which shows its rows.
     */
    public void setData(List<CoordinationRecordGetInfoBean.DataDTO.DocListDTO> list) {
        this.list = list;
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoordinationRecordGetInfoBean.DataDTO.DocListDTO item) {
        // The context comes from the row view, because the adapter stores none.
        Context context = holder.itemView.getContext();
        ImageView imgIv = holder.getView(R.id.img_iv);

        // Android's TextUtils.isEmpty treats null and "" alike, so a missing item or URL shows the
        // default background.
        if (item != null && !TextUtils.isEmpty(item.docUrl))
            ImageLoaderUtils.loadImage(context, item.docUrl, imgIv);
        else
            imgIv.setImageDrawable(context.getDrawable(R.mipmap.default_bg));
    }
}
