/*
 * Binds each menu row of a list to a row view, loading the row's icon into an image and showing
 * its name.
 */
package com.ky.luancheng.activity.home.sousuo;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.SelectMoreMenusBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class FuwuSousuoAdapter extends BaseQuickAdapter<SelectMoreMenusBean.RowsDTO, BaseViewHolder> {
    /**
     * Kept only so convert can hand it to the image loader.
     */
    private Context context;
    /**
     * The layout given here must contain views with ids img and tv_name, because convert looks
     * both up by those ids.
     */
    public FuwuSousuoAdapter(Context context, int layoutResId, List<SelectMoreMenusBean.RowsDTO> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Called by the adapter for each row as it is shown, so a recycled holder gets this item's
     * icon and name.
     */
    @Override
    protected void convert(BaseViewHolder holder, SelectMoreMenusBean.RowsDTO item) {
        ImageView img = holder.getView(R.id.img);
        TextView tv_name = holder.getView(R.id.tv_name);

        ImageLoaderUtils.loadImage(context,item.menuIcon,img);
        tv_name.setText(item.menuName);
    }


}
