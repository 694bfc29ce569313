/*
 * Renders the app menu entries from UserInfoResp as tiles in a BaseQuickAdapter list. Each entry's
 * menuName goes into the name view, and its menuIcon is loaded into the image view through
 * ImageLoaderUtils with the context given at construction.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.response.UserInfoResp;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<UserInfoResp.AppMenuDTO, BaseViewHolder> {

    private List<UserInfoResp.AppMenuDTO> list;
    private Context context;

    public MineAdapter(Context context, final int layoutResId, List<UserInfoResp.AppMenuDTO> data) {
        super(layoutResId, data);
        list = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoResp.AppMenuDTO appMenuDTO) {

        TextView  nameTv = helper.getView(R.id.name);
        ImageView imgIv = helper.getView(R.id.img_iv);

        // The entry's fields are read directly, so a null entry would throw here.
        nameTv.setText(appMenuDTO.menuName);
        ImageLoaderUtils.loadImage(context, appMenuDTO.menuIcon, imgIv);


    }

}
