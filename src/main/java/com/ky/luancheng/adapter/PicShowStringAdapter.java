/*
 * Shows one image per URL string, falling back to a default background when a string is null or
 * empty. setData replaces the rows through the base adapter's setList.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class PicShowStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> list;

    public PicShowStringAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.list = data;
    }

    public void setData(List<String> list) {
        this.list = list;
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The context is read from the image view itself, and the next line fetches that same
        // view.
        Context context = holder.findView(R.id.img_iv).getContext();
        ImageView imgIv = holder.getView(R.id.img_iv);

        // A null or empty string shows the default background instead of starting a load.
        if (!TextUtils.isNullorEmpty(item))
            ImageLoaderUtils.loadImage(context, item, imgIv);
        else
            imgIv.setImageDrawable(context.getDrawable(R.mipmap.default_bg));
    }
}
