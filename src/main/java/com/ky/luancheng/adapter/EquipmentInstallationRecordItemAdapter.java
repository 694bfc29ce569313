/*
 * Binds each service order row with the service name, the appointment time, and a status label and
 * colour taken from orderStatus. It shows a review section only for orders awaiting review, and a
 * tap on the review button is passed to the listener. Because row views are recycled, the review
 * section is hidden at the start of every bind and shown again only for status 2.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.FuwuYonghuListBean;

import java.util.List;

public class EquipmentInstallationRecordItemAdapter extends BaseQuickAdapter<FuwuYonghuListBean.RowsDTO, BaseViewHolder> {
    private List<FuwuYonghuListBean.RowsDTO> list;

    DeleteListner listner;

    private Context context;


    public EquipmentInstallationRecordItemAdapter(Context context, int listitem, List<FuwuYonghuListBean.RowsDTO> list, DeleteListner listner) {
        super(listitem, list);
        this.list = list;
        this.context = context;
        this.listner = listner;
    }


    @Override
    protected void convert(BaseViewHolder helper, FuwuYonghuListBean.RowsDTO bean) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvName1 = helper.getView(R.id.tv_name1);
        TextView tvWeizhi = helper.getView(R.id.tv_weizhi);
        LinearLayout llPingjia = helper.getView(R.id.ll_pingjia);
        llPingjia.setVisibility(View.GONE);
        TextView tvPingjia = helper.getView(R.id.tv_pingjia);
        // A null row returns after the review section has already been hidden.
        if (bean == null) {
            return;
        }
        tvName1.setText("维修项目名称：");
        tvWeizhi.setText(bean.serviceName);
        tvTime.setText(bean.timeOfAppointment);
        // Statuses 0 to 4 map to pending service, pending payment, pending review, completed and
        // cancelled; any other value shows the undetermined label.
        tvType.setText(bean.orderStatus == 0 ? "待服务" : bean.orderStatus == 1 ? "待付款" :
                bean.orderStatus == 2 ? "待评价" : bean.orderStatus == 3 ? "已完成" :
                        bean.orderStatus == 4 ? "已取消" : "待定");
        // The switch has no default, so for a status outside 0 to 4 the text colour stays as the
        // recycled view left it.
        switch (bean.orderStatus) {
            case 0:
                tvType.setTextColor(ContextCompat.getColor(context, R.color.black));
                break;
            case 1:
                tvType.setTextColor(ContextCompat.getColor(context, R.color.red));
                break;
            case 2:
                llPingjia.setVisibility(View.VISIBLE);
                tvType.setTextColor(ContextCompat.getColor(context, R.color.main));
                break;
            case 3:
                tvType.setTextColor(ContextCompat.getColor(context, R.color.main));
                break;
            case 4:
                tvType.setTextColor(ContextCompat.getColor(context, R.color.red));
                break;
        }
        tvPingjia.setText("去评价");
        // The click passes this row's order to OnPingjia, so listner must be non-null by then.
        tvPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.OnPingjia(bean);
            }
        });
    }

    public interface DeleteListner {
        void OnPingjia(FuwuYonghuListBean.RowsDTO rowsDTO);

    }
}
