/*
 * Binds each point row to a list item, showing its name, finish time, whether it was rectified and
 * its address. Missing text values are shown as empty after their labels.
 */
package com.ky.luancheng.activity.outdoor.jiaqizhan;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.PointListBean;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class OutdoorPointJiaqiZhanListAdapter extends BaseQuickAdapter<PointListBean.RowsDTO, BaseViewHolder> {
    private List<PointListBean.RowsDTO> list;
    private Context context;


    /**
     * 构造方法
     *
     * @param layoutResId layout xml欲展示的布局
     * @param data        数据集合
     */
    public OutdoorPointJiaqiZhanListAdapter(Context context,int layoutResId, List<PointListBean.RowsDTO> data) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointListBean.RowsDTO item) {

        TextView spot_name_tv = helper.getView(R.id.spot_name_tv);
        TextView time_tv = helper.getView(R.id.time_tv);
        TextView check_state_tv = helper.getView(R.id.check_state_tv);
        TextView tv_address = helper.getView(R.id.tv_address);


        // A null row returns before any text is set.
        if (item==null){
            return;
        }
        spot_name_tv.setText(item.pointName);
        time_tv.setText("完成时间：" + (TextUtils.isNullorEmpty(item.finishTime)?"":item.finishTime));
        // An isMend of 1 shows "no" (否) and any other value shows "yes" (是), e.g. 0 shows 是.
        check_state_tv.setText("是否整改: " + (item.isMend == 1?"否":"是"));
        // An empty location leaves only the label.
        tv_address.setText("详细地址： " + (!TextUtils.isNullorEmpty(item.pointLocation)?item.pointLocation:""));



    }
}
