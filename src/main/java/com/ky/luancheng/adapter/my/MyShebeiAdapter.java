/*
 * Binds one device row. It shows the device type as the name, plus the installation time, the
 * model after a fixed label, and the brand.
 */
package com.ky.luancheng.adapter.my;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.QueryMyDeviceBean;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class MyShebeiAdapter extends BaseQuickAdapter<QueryMyDeviceBean.RowsDTO, BaseViewHolder> {
    private List<QueryMyDeviceBean.RowsDTO> list;

    public MyShebeiAdapter( int layoutId,  List<QueryMyDeviceBean.RowsDTO> list) {
        super(layoutId,list);
        this.list = list;
    }
    @Override
    protected void convert(BaseViewHolder holder, QueryMyDeviceBean.RowsDTO rowsDTO) {
        TextView mTvTime = holder.getView(R.id.tv_time);
        TextView mTvName = holder.getView(R.id.tv_name);
        TextView mTvXinghao = holder.getView(R.id.tv_xinghao);
        TextView mTvPinPai = holder.getView(R.id.tv_pinpai);
        mTvName.setText(rowsDTO.deviceType);
        // A null or empty installation time or brand becomes an empty string. The check uses the
        // project's own TextUtils.isNullorEmpty.
        mTvTime.setText(TextUtils.isNullorEmpty(rowsDTO.installationTime) ? "" : rowsDTO.installationTime);
        // The model is not checked, so a null model shows the label followed by "null".
        mTvXinghao.setText("设备型号:" + rowsDTO.deviceModel);
        mTvPinPai.setText(TextUtils.isNullorEmpty(rowsDTO.brand) ? "" : rowsDTO.brand);


    }


}
