/*
 * Binds each sampling-inspection plan row into a list item, showing its plan name, its completion
 * status and the span between its start and end times.
 */
package com.ky.luancheng.adapter.indoorspotcheck;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.indoor.SamplingInspectionSelectListBean;

import java.util.List;

public class IndoorSpotCheckAdapter extends BaseQuickAdapter<SamplingInspectionSelectListBean.RowsDTO, BaseViewHolder> {

    private List<SamplingInspectionSelectListBean.RowsDTO> list;

    public IndoorSpotCheckAdapter(int layoutResId, List<SamplingInspectionSelectListBean.RowsDTO> data) {
        super(layoutResId, data);
        // Holds the same list reference that was handed to the base adapter, not a separate copy.
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, SamplingInspectionSelectListBean.RowsDTO datas) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_jindu = holder.getView(R.id.tv_jindu);
        TextView tv_anjiancount = holder.getView(R.id.tv_anjiancount);
        TextView tv_renwu_time = holder.getView(R.id.tv_renwu_time);

        tv_title.setText(datas.planName);
        tv_jindu.setText(datas.completionStatus);
        // The two times are joined with " 至 ", so start A and end B display as "A 至 B"; a null
        // time appears as the text null because string concatenation converts it.
        tv_renwu_time.setText(datas.startTime + " 至 " + datas.endTime);

    }
}
