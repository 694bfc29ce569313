/*
 * Renders binding records grouped under titles, with the same outer and inner structure as
 * QueryLogAdapter. Each outer row shows the group title and fills a nested vertical list through
 * QueryUserBindingRecordsChildAdapter, using the querylog_userbing_child_adapter layout.
 */
package com.ky.luancheng.adapter.my;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.QueryUserBindingRecordsBean;

import java.util.List;

public class QueryUserBindingRecordsAdapter extends BaseQuickAdapter<QueryUserBindingRecordsBean.RowsDTO, BaseViewHolder> {
    private List<QueryUserBindingRecordsBean.RowsDTO> list;
    /**
     * Points only at the child adapter built for the most recently bound row.
     */
    private QueryUserBindingRecordsChildAdapter adapter;

    public QueryUserBindingRecordsAdapter( int layoutId,  List<QueryUserBindingRecordsBean.RowsDTO> list) {
        super(layoutId,list);
        this.list = list;
    }
    @Override
    protected void convert(BaseViewHolder holder, final QueryUserBindingRecordsBean.RowsDTO rowsDTO) {
         TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        tv_name.setText(rowsDTO.title);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new child adapter and layout manager are built on each bind, so a recycled outer row
        // shows only the current group's records and none left from its previous group.
        adapter = new QueryUserBindingRecordsChildAdapter(R.layout.querylog_userbing_child_adapter, rowsDTO.rows);
        adapter.setList(rowsDTO.rows);
        recyclerView.setAdapter(adapter);

    }


}
