/*
 * Renders grouped log entries. Each outer row shows a group title and holds a vertical
 * RecyclerView, and a QueryLogChildAdapter lists that group's rows in it.
 */
package com.ky.luancheng.adapter.my;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shebei.QueryLogBean;

import java.util.List;

public class QueryLogAdapter extends BaseQuickAdapter<QueryLogBean.RowsDTO, BaseViewHolder> {
    private List<QueryLogBean.RowsDTO> list;
    /**
     * Holds only the child adapter of the most recently bound row, because every convert call
     * overwrites it.
     */
    private QueryLogChildAdapter adapter;

    public QueryLogAdapter( int layoutId,  List<QueryLogBean.RowsDTO> list) {
        super(layoutId,list);
        this.list = list;
    }
    @Override
    protected void convert(BaseViewHolder holder, final QueryLogBean.RowsDTO rowsDTO) {
         TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        tv_name.setText(rowsDTO.title);
        // A fresh layout manager and child adapter are created on every bind. A recycled outer row
        // therefore drops its old inner list and shows only the current group's entries.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new QueryLogChildAdapter(R.layout.querylog_child_adapter, rowsDTO.rows);
        adapter.setList(rowsDTO.rows);
        recyclerView.setAdapter(adapter);

    }


}
