/*
 * Binds dispatch-order rows for a BaseQuickAdapter list: appointment time, remark, service name
 * and address. A null item leaves the recycled views unchanged.
 */
package com.ky.luancheng.adapter.fuwu;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.FuwuYonghuListBean;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class FuwuPaidanitemAdapter extends BaseQuickAdapter<FuwuYonghuListBean.RowsDTO, BaseViewHolder> {

    private List<FuwuYonghuListBean.RowsDTO> list;
    DeleteListner listner;
    private Context context;//上下文

    public FuwuPaidanitemAdapter(Context context, int layoutResId, List<FuwuYonghuListBean.RowsDTO> data, DeleteListner listner) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.listner = listner;


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FuwuYonghuListBean.RowsDTO item) {

        TextView tvPayTime = baseViewHolder.getView(R.id.tv_pay_time);
        TextView tvPayPrice = baseViewHolder.getView(R.id.tv_pay_price);

        TextView tvRemk = baseViewHolder.getView(R.id.tv_remker);
        TextView tvAddress = baseViewHolder.getView(R.id.tv_address);







        if (item==null){
            return;
        }
        tvPayTime.setText(item.timeOfAppointment);
        // A null or empty remark, as judged by the project's TextUtils.isNullorEmpty, shows a
        // fixed placeholder so the row is not blank.
        tvRemk.setText(TextUtils.isNullorEmpty(item.remark)?"暂无备注":item.remark);
        // The view with the pay-price id shows the service name.
        tvPayPrice.setText(item.serviceName);
        tvAddress.setText(item.address);
    }








    /**
     * Takes a row item, with the same shape as the callback of this name in FuwuJliluitemAdapter.
     */
    public interface DeleteListner {
        void OnPingjia(FuwuYonghuListBean.RowsDTO rowsDTO);
    }


}
