/*
 * Binds each row of the point list response to its item layout, showing the point name, finish
 * time, whether the point was rectified, and the address. A null or empty time or address shows as
 * an empty value after its label.
 */
package com.ky.luancheng.activity.outdoor.outdoorxianlu;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.PointListBean;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class OutdoorPointListAdapter extends BaseQuickAdapter<PointListBean.RowsDTO, BaseViewHolder> {
    private Context context;
    private List<PointListBean.RowsDTO> list;

    public OutdoorPointListAdapter(Context context, int layoutResId, List<PointListBean.RowsDTO> data) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, PointListBean.RowsDTO item) {
        TextView spotNameTv = helper.getView(R.id.spot_name_tv);
        TextView timeTv = helper.getView(R.id.time_tv);
        TextView checkStateTv = helper.getView(R.id.check_state_tv);
        TextView tv_address = helper.getView(R.id.tv_address);

        // A null row leaves the views as the recycled holder had them.
        if (item == null) {
            return;
        }
        spotNameTv.setText(item.pointName);
        timeTv.setText("完成时间：" + (TextUtils.isNullorEmpty(item.finishTime) ? "" : item.finishTime));
        // An isMend of 1 shows "no" and every other value shows "yes"; for example, 0 shows "yes".
        checkStateTv.setText("是否整改: " + (item.isMend == 1 ? "否" : "是"));
        tv_address.setText("详细地址： "+ (TextUtils.isNullorEmpty(item.pointLocation)? "" : item.pointLocation));


    }


}
