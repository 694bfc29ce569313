/*
 * Binds each outdoor inspection plan row to a list item, showing its checkpoint count, plan name,
 * completion status and the plan's start-to-end time range.
 */
package com.ky.luancheng.adapter.outdoorspotcheck;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.outdoor.SelectOutdoorListBean;

import java.util.List;

public class OutdoorSpotCheckAdapter extends BaseQuickAdapter<SelectOutdoorListBean.RowsDTO, BaseViewHolder> {

    private List<SelectOutdoorListBean.RowsDTO> list;


    public OutdoorSpotCheckAdapter(int layoutResId, List<SelectOutdoorListBean.RowsDTO> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectOutdoorListBean.RowsDTO item) {

        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_jindu = helper.getView(R.id.tv_jindu);
        TextView tv_anjiancount = helper.getView(R.id.tv_anjiancount);
        TextView tv_renwu_time = helper.getView(R.id.tv_renwu_time);

        TextView tv_dianwei = helper.getView(R.id.tv_dianwei);

        // String concatenation turns a null checkHouseholds into the text "null" after the label
        // rather than throwing, so a missing count still shows as text.
        tv_dianwei.setText("安检点位："+item.checkHouseholds);
        tv_title.setText(item.planName);
        tv_jindu.setText(item.completionStatus);
        // Start and end are joined with the word for "to", so a plan running from A to B shows as
        // "A 至 B"; a null on either side appears as "null".
        tv_renwu_time.setText(item.startTime + " 至 " + item.endTime);


    }
}
