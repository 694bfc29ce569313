/*
 * Binds one statistics row per list item, showing a time, a fixed name, a dispatch-completion
 * count and a description, and picks colours and a stripe for each row. The row whose time equals
 * 合计 ("total") is drawn in the main colour with an empty name. Every other row is drawn in black30
 * and shows the name passed to the constructor. The background alternates on the row's own postion
 * field, not on its place in the adapter.
 */
package com.ky.luancheng.adapter.my;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.MaintenanceEndDataStatisticsBean;

import java.util.List;

public class DataStatisticstemwangdianAdapter extends BaseQuickAdapter<MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO, BaseViewHolder> {
    private List<MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO> list;
    /**
     * Shown in the name column of every non-total row, so all such rows carry the same text.
     */
    private String name;
    private Context context;

    public DataStatisticstemwangdianAdapter(Context context, int layoutResId, List<MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO> data,String name) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.name=name;

    }

    @Override
    public void convert(BaseViewHolder holder, final MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO rowsDTO) {
        TextView mTvTime = holder.getView(R.id.tv_time);
        TextView mTvName = holder.getView(R.id.tv_name);
        TextView mTvpwc = holder.getView(R.id.tv_paidanwancheng);
        TextView tv_xuzhenggai = holder.getView(R.id.tv_xuzhenggai);
        // The time column is made visible on every bind, before the null check, so a recycled
        // holder that had it hidden shows it again.
        mTvTime.setVisibility(View.VISIBLE);
        LinearLayout ll = holder.getView(R.id.ll);
        // A null row returns after the views are looked up, so its colours, text and background
        // stay as the holder's previous binding left them.
        if (rowsDTO == null) {
            return;
        }
        // The constant comes first in equals, so a null time falls into the else branch instead of
        // throwing.
        if ("合计".equals(rowsDTO.time)) {
            mTvName.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
            mTvpwc.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
            mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
            mTvName.setText("");

        } else {
            mTvName.setTextColor(ContextCompat.getColor(getContext(), R.color.black30));
            mTvpwc.setTextColor(ContextCompat.getColor(getContext(), R.color.black30));
            mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black30));
            mTvName.setText(name);
        }
        // Striping reads postion from the bean, so postion 0 and 2 get qianhui1 and 1 and 3 get
        // white, wherever the row sits in the list. A negative odd postion gives a remainder of
        // -1, which is not 0, so that row is white.
        if (rowsDTO.postion % 2 == 0) {
            ll.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.qianhui1));
        } else {
            ll.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        mTvTime.setText(rowsDTO.time);
        // Appending "" turns the value into a String, so setText receives text whatever the
        // field's type is.
        mTvpwc.setText(rowsDTO.dispatchCompletionQuantity + "");
        // A null description is shown as the text "null".
        tv_xuzhenggai.setText(rowsDTO.description + "");


    }


}
