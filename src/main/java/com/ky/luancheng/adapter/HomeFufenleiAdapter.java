/*
 * Renders each MoreMenusJiBean as a menu tile in a BaseQuickAdapter list. convert writes menuName
 * into the name view and passes menuIcon to ImageLoaderUtils, which loads it into the image view
 * using the context given to the constructor.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.MoreMenusJiBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class HomeFufenleiAdapter extends BaseQuickAdapter<MoreMenusJiBean, BaseViewHolder> {

    private List<MoreMenusJiBean> list;
    private Context context;

    public HomeFufenleiAdapter(Context context, final int layoutResId, List<MoreMenusJiBean> data) {
        super(layoutResId, data);
        list = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreMenusJiBean appMenuDTO) {

        TextView  nameTv = helper.getView(R.id.name);
        ImageView imgIv = helper.getView(R.id.img_iv);

        // The bean's fields are read directly, so the bean must be non-null.
        nameTv.setText(appMenuDTO.menuName);
        ImageLoaderUtils.loadImage(context, appMenuDTO.menuIcon, imgIv);


    }

}
