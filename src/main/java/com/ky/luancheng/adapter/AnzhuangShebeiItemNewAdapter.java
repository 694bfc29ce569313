/*
 * Binds each row's label text and colours it with the main colour when isDefault is true and with
 * black when it is false, so the default entry stands out in the list.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.FiveAddressBean;

import java.util.List;

public class AnzhuangShebeiItemNewAdapter extends BaseQuickAdapter<FiveAddressBean.DataDTO, BaseViewHolder> {
    List<FiveAddressBean.DataDTO> list;
    Context context;

    public AnzhuangShebeiItemNewAdapter(Context context, int listitem, List<FiveAddressBean.DataDTO> list) {
        super(listitem, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FiveAddressBean.DataDTO addressInfo) {
        TextView textContent = (TextView) baseViewHolder.findView(R.id.text_content);
        textContent.setText(addressInfo.label);
        // Both branches are needed because views are recycled; setting only one colour would let a
        // recycled row keep the previous row's colour.
        if (addressInfo.isDefault == true) {
            textContent.setTextColor(ContextCompat.getColor(context, R.color.main));
        } else if (addressInfo.isDefault == false) {
            textContent.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }
}
