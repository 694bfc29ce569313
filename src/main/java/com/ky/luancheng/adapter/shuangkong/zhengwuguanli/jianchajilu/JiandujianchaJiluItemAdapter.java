/*
 * Binds each checklist record row to a list card with three caption/value rows: the linked check
 * task, the number of hidden dangers, and whether enforcement applies. BaseQuickAdapter calls
 * convert for each row it shows and reuses the holder's views, so each row's values are written
 * again on every bind.
 */
package com.ky.luancheng.adapter.shuangkong.zhengwuguanli.jianchajilu;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shuangkong.QueryChecklistBean;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.fuzhi.Fuzhi;

import java.util.List;

public class JiandujianchaJiluItemAdapter extends BaseQuickAdapter<QueryChecklistBean.RowsDTO, BaseViewHolder> {

    private List<QueryChecklistBean.RowsDTO> list;
    private Context context;

    public JiandujianchaJiluItemAdapter(Context context, int layoutResId, List<QueryChecklistBean.RowsDTO> list) {
        super(layoutResId, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryChecklistBean.RowsDTO item) {

        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_table1_name = holder.getView(R.id.tv_table1_name);
        TextView tv_table2_name = holder.getView(R.id.tv_table2_name);
        TextView tv_table3_name = holder.getView(R.id.tv_table3_name);
        TextView tv_table1 = holder.getView(R.id.tv_table1);
        TextView tv_table2 = holder.getView(R.id.tv_table2);
        TextView tv_table3 = holder.getView(R.id.tv_table3);
        LinearLayout llTable3 = holder.getView(R.id.ll_table3);

        // A null row returns here before any text is written, so the card keeps whatever an
        // earlier bind put in it.
        if (item == null) return;

        // A null or empty updatedAt becomes an empty string, and the hidden-danger count below
        // gets the same guard.
        tv_time.setText(TextUtils.isNullorEmpty(item.updatedAt) ? "" : item.updatedAt);
        tv_table2_name.setText(!TextUtils.isNullorEmpty(item.numberOfHiddenDangers) ? item.numberOfHiddenDangers : "");
        // The raw isEnforcement code is not shown directly; Fuzhi.getzhifa turns it into display
        // text.
        tv_table3_name.setText(Fuzhi.getzhifa(item.isEnforcement));


        // The captions below are fixed for every row, and only the *_name views carry values from
        // the item.
        tv_table1_name.setText(item.taskName);
        tv_table1.setText("关联检查任务");
        tv_table2.setText("隐患数量");
        tv_table3.setText("是否执法");

    }
}
