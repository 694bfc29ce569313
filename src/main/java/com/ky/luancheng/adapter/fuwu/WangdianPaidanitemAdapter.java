/*
 * Binds appointment rows into text views for time, service, remark and address, and shows a
 * dispatch button only when the adapter was built with tag id 5. A tap on that button passes the
 * row's item to the DeleteListner supplied at construction.
 */
package com.ky.luancheng.adapter.fuwu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.FuwuYonghuListBean;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class WangdianPaidanitemAdapter extends BaseQuickAdapter<FuwuYonghuListBean.RowsDTO, BaseViewHolder> {

    private List<FuwuYonghuListBean.RowsDTO> list;
    private Context context;
    DeleteListner listner;
    /**
     * Fixed at construction and shared by every row, so all rows of one adapter show or hide the
     * button together.
     */
    private int tagid;
    public WangdianPaidanitemAdapter(Context context, int layoutResId, List<FuwuYonghuListBean.RowsDTO> data, DeleteListner deleteListner, int i) {
        super(layoutResId, data);
        list = data;
        this.context = context;
        tagid = i;
        listner = deleteListner;
    }

    @Override
    public void convert(BaseViewHolder helper, FuwuYonghuListBean.RowsDTO item) {
        TextView timeText= helper.getView(R.id.tv_pay_time);
        TextView serviceText= helper.getView(R.id.tv_pay_price);
        TextView tv_remker= helper.getView(R.id.tv_remker);
        TextView tv_address= helper.getView(R.id.tv_address);
        LinearLayout ll_paidan = helper.getView(R.id.ll_paidan);
        // For a null item the row's views keep whatever they were last bound to.
        if(item == null){
            return;
        }
        if(tagid == 5){
            //待派单
            ll_paidan.setVisibility(View.VISIBLE);
        }else{
            ll_paidan.setVisibility(View.GONE);
        }
        timeText.setText(item.timeOfAppointment);
        String remark = item.remark;
        // A null or empty remark is replaced by a placeholder text.
        if(TextUtils.isNullorEmpty(remark)){
            remark = "暂无备注";
        }
        tv_remker.setText(remark);
        serviceText.setText(item.serviceName);
        // Commas are removed from address before addressList is appended, so "A,B" with "C" gives
        // "ABC".
        String replace = item.address.replace(",", "");
        String address = replace + item.addressList;
        tv_address.setText(address);
        ll_paidan.setOnClickListener(v -> {
            listner.OnPaidan(item);
        });
    }
    public interface DeleteListner{
        void OnPaidan(FuwuYonghuListBean.RowsDTO item);
    }
}
