/*
 * Shows document images, one per row. Each row loads its docUrl through ImageLoaderUtils, or shows
 * a default background when the item is null or its URL is null or empty. setData swaps the
 * contents through the base adapter's setList.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class PicShowAdapter extends BaseQuickAdapter<DocInfo, BaseViewHolder> {
    private List<DocInfo> list;

    public PicShowAdapter(int layoutResId, List<DocInfo> data) {
        super(layoutResId, data);
        this.list = data;
    }

    /**
     * Keeps the new list and hands it to the base adapter, which shows its rows.
     */
    public void setData(List<DocInfo> list) {
        this.list = list;
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocInfo item) {
        // The context is taken from the row view, because the adapter keeps none.
        Context context = holder.itemView.getContext();
        ImageView imgIv = holder.getView(R.id.img_iv);

        // A null item and a null or empty docUrl both show the default background.
        if (item != null && !TextUtils.isEmpty(item.docUrl))
            ImageLoaderUtils.loadImage(context, item.docUrl, imgIv);
        else
            imgIv.setImageDrawable(context.getDrawable(R.mipmap.default_bg));
    }
}
