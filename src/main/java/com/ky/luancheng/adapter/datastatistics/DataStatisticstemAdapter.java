/*
 * Binds per-person statistics entries to table rows, showing displayDate, fullName, twoCodeNumber
 * and rectificationRequired as plain text.
 */
package com.ky.luancheng.adapter.datastatistics;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.tongji.ConstructionTeamStatisticsBean;

import java.util.List;

public class DataStatisticstemAdapter extends BaseQuickAdapter<ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO, BaseViewHolder> {
    private Context context;
    private List<ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO> list;

    public DataStatisticstemAdapter(Context context, int layoutResId, List<ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO> data) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO rowsDTO) {
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView tvLiangma = baseViewHolder.getView(R.id.tv_liangma);
        TextView tvXuzhenggai = baseViewHolder.getView(R.id.tv_xuzhenggai);

        // On a null entry the four views keep whatever a recycled row left in them.
        if (rowsDTO == null) {
            return;
        }
        // Appending "" makes each value a String, so the CharSequence overload of setText is used;
        // an int passed directly would be looked up as a string resource id and could throw.
        tvName.setText(rowsDTO.fullName + "");
        tvTime.setText(rowsDTO.displayDate + "");
        tvLiangma.setText(rowsDTO.twoCodeNumber + "");
        tvXuzhenggai.setText(rowsDTO.rectificationRequired + "");

    }


}
