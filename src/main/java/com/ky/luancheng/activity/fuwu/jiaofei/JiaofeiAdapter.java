/*
 * Binds each PayBean to a grid cell, showing its pay label and choosing the main border when
 * ischenck is set and the grey border otherwise, so a redraw after the flags change moves the
 * highlight.
 */
package com.ky.luancheng.activity.fuwu.jiaofei;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.PayBean;

import java.util.List;

public class JiaofeiAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {
    public JiaofeiAdapter(Context context, int resource, List<PayBean> data) {
        super(resource, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PayBean item) {
        LinearLayout lp = (LinearLayout) holder.getView(R.id.ll_pay);
        TextView nameTextView = (TextView) holder.getView(R.id.tv_name);
        nameTextView.setText(item.pay);
        lp.setBackgroundResource(item.ischenck ? R.drawable.shape_round_corner_main_yuan_border : R.drawable.shape_round_corner_hui_yuan_border);
    }
}
