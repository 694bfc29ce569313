/*
 * Binds each row of the acceptance device list with the user name, the meter number, the region
 * joined directly to the address, and the creation time.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.CheckShebeiListBean;

import java.util.List;

/**
 * 描述:验收服务人员 设备总数的adapter
 */
public class CheckShebeiAdapter extends BaseQuickAdapter<CheckShebeiListBean.RowsDTO,BaseViewHolder> {

    private List<CheckShebeiListBean.RowsDTO> list;


    public CheckShebeiAdapter(Context context, int listitem, List<CheckShebeiListBean.RowsDTO> list) {
        super(listitem, list);
        this.list = list;
    }


    @Override
    protected void convert(BaseViewHolder helper, CheckShebeiListBean.RowsDTO bean) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCode = helper.getView(R.id.tv_code);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvTime = helper.getView(R.id.tv_time);
        // Views are looked up before this check, and a null row returns without touching them, so
        // they keep whatever text the recycled view held.
        if (bean == null) return;
        tvName.setText(bean.userName);
        tvCode.setText(bean.gasMeterNumber);
        tvAddress.setText(bean.region+bean.address);
        tvTime.setText(bean.creationTime);
    }
}
