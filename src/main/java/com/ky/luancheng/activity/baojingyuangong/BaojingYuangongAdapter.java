/*
 * Binds alarm work order rows into list items: user name, phone, status, region plus address, time
 * and order type. Tapping the phone text passes the row to the DeleteListner given in the
 * constructor, and the fragment uses that callback to dial.
 */
package com.ky.luancheng.activity.baojingyuangong;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.QueryAlarmWorkOrdersBean;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class BaojingYuangongAdapter extends BaseQuickAdapter<QueryAlarmWorkOrdersBean.RowsDTO, BaseViewHolder> {

    /**
     * Keeps the list object given to the base adapter, the context used for colors, and the
     * listener for phone taps.
     */
    public BaojingYuangongAdapter(Context context1, int layoutResId, @Nullable List<QueryAlarmWorkOrdersBean.RowsDTO> data, DeleteListner listner1) {
        super(layoutResId, data);
        list = data;
        context = context1;
        listner=listner1;
    }
    private Context context;
    private List<QueryAlarmWorkOrdersBean.RowsDTO> list;
    DeleteListner listner;
    @Override
    protected void convert(BaseViewHolder baseViewHolder, QueryAlarmWorkOrdersBean.RowsDTO listBean) {
        TextView tv_name =  baseViewHolder.getView(R.id.tv_name);
        TextView tv_phone = baseViewHolder.getView(R.id.tv_phone);
        TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        TextView tv_address = baseViewHolder.getView(R.id.tv_address);
        TextView tv_alarmWorkOrderType = baseViewHolder.getView(R.id.type);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);

        tv_name.setText(listBean.userName);
        tv_phone.setText(listBean.phoneNumber);
        String statuss = listBean.statuss;
        String status = statuss.equals("0") ? "待处理" : "已处理";
        tv_type.setText(status);
        // A null region gives an empty address. Otherwise the region is split on commas and joined
        // by TextUtils.splitPinjin, and the street address is appended when it is neither null nor
        // empty.
        if (listBean.region==null){
            tv_address.setText("");
        }else {
            String[] split = listBean.region.split(",");
            String str = TextUtils.splitPinjin(split);
            String address=str + (!TextUtils.isNullorEmpty(listBean.address) ? listBean.address : "");
            tv_address.setText(address);
        }
        tv_time.setText(listBean.time);

        tv_phone.setOnClickListener(v -> listner.onItemClick(listBean));


        // Status "0" is shown as pending in orange and "1" as processed in the main color; any
        // other value keeps the text set above and the view's existing color.
        switch (listBean.statuss){
            case "0":
                tv_type.setText("待处理");
                tv_type.setTextColor(ContextCompat.getColor(context,R.color.orange));
                break;
            case "1":
                tv_type.setText("已处理");
                tv_type.setTextColor(ContextCompat.getColor(context,R.color.main));
                break;
        }
        // Only type "0" has a label; any other value clears the text, so a recycled item view does
        // not keep a previous row's label.
        switch (listBean.alarmWorkOrderType){
            case "0":
                tv_alarmWorkOrderType.setText("设备报警");
                break;
            default:
                tv_alarmWorkOrderType.setText("");
                break;

        }
    }

    /**
     * Callback for phone taps; its only method receives the row whose number was tapped.
     */
    public interface DeleteListner{
        void onItemClick(QueryAlarmWorkOrdersBean.RowsDTO item);
    }
}
