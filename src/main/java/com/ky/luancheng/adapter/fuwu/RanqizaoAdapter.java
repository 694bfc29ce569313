/*
 * Binds each service row of a BaseQuickAdapter list, showing its price with a yuan prefix, its
 * name, its introduction and a rounded image loaded from the row's picture address.
 */
package com.ky.luancheng.adapter.fuwu;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.response.FuwulistResp;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

/**
 * @describe 燃气灶的适配器
 */
public class RanqizaoAdapter extends BaseQuickAdapter<FuwulistResp.RowsDTO, BaseViewHolder> {
    private List<FuwulistResp.RowsDTO> list;

    public RanqizaoAdapter(int layoutResId, List<FuwulistResp.RowsDTO> data) {
        super(layoutResId, data);
        list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, FuwulistResp.RowsDTO item) {
        ImageView itemImgView= helper.getView(R.id.imv_img);
        TextView nameText= helper.getView(R.id.tv_name);
        TextView inforText= helper.getView(R.id.tv_infor);
        TextView priceText= helper.getView(R.id.tv_price);
        priceText.setText("¥  "+item.servicePrice);
        nameText.setText(item.serviceName);
        // Joining the address to an empty string hands the loader a String, so a null field turns
        // into the text "null"; 20.0F is the corner value passed to the loader.
        ImageLoaderUtils.loadRoundCircleImage(getContext(),""+item.pictureaddress,itemImgView,20.0F);
        inforText.setText(item.nameintroduction);
    }
}
