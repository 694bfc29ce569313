/*
 * Binds one entry inside a log group, showing its alarm text and a five-character slice of its log
 * time.
 */
package com.ky.luancheng.adapter.my;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shebei.QueryLogBean;

import java.util.List;

public class QueryLogChildAdapter extends BaseQuickAdapter<QueryLogBean.RowsDTO.RowsDTOnew, BaseViewHolder> {
    private List<QueryLogBean.RowsDTO.RowsDTOnew> list;
    public QueryLogChildAdapter( int layoutId,  List<QueryLogBean.RowsDTO.RowsDTOnew> list) {
        super(layoutId,list);
        this.list = list;
    }
    @Override
    protected void convert(BaseViewHolder holder, QueryLogBean.RowsDTO.RowsDTOnew rowsDTO) {
         TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_name.setText(rowsDTO.alarmInfo);
        // Keeps the characters at indices 11 to 15 of logTime, so logTime must be non-null and at
        // least 16 characters long or substring throws. In a value laid out as yyyy-MM-dd
        // HH:mm:ss, that slice is HH:mm.
        tv_time.setText(rowsDTO.logTime.substring(11,16));

    }


}
