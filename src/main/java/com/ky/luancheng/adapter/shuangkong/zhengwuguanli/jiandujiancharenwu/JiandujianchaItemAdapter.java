/*
 * Binds supervision task rows to cards that show the task name, the task type, a status tag and a
 * start–end time span. The third caption row is hidden on every card. The status tag's text and
 * its background both come from Fuzhi, keyed on the same taskStatus.
 */
package com.ky.luancheng.adapter.shuangkong.zhengwuguanli.jiandujiancharenwu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shuangkong.SupervisionTaskListBean;
import com.ky.luancheng.utils.fuzhi.Fuzhi;

import java.util.List;

public class JiandujianchaItemAdapter extends BaseQuickAdapter<SupervisionTaskListBean.RowsDTO, BaseViewHolder> {

    private List<SupervisionTaskListBean.RowsDTO> list;
    private Context context;

    public JiandujianchaItemAdapter(Context context, int layoutResId, List<SupervisionTaskListBean.RowsDTO> list) {
        super(layoutResId, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SupervisionTaskListBean.RowsDTO item) {

        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_table1_name = holder.getView(R.id.tv_table1_name);
        TextView tv_table2_name = holder.getView(R.id.tv_table2_name);
        TextView tv_table3_name = holder.getView(R.id.tv_table3_name);
        TextView tv_table1 = holder.getView(R.id.tv_table1);
        TextView tv_table2 = holder.getView(R.id.tv_table2);
        TextView tv_table3 = holder.getView(R.id.tv_table3);
        LinearLayout llTable3 = holder.getView(R.id.ll_table3);

        // A null item returns before the third row is hidden and before any text is set.
        if (item == null) return;

        // This row is set GONE on every bind and nothing here makes it visible again, so the
        // layout's third row never shows for these items.
        llTable3.setVisibility(View.GONE);

        tv_table1_name.setText( item.taskName);
        tv_table1.setText("任务名称");
        tv_table2.setText("任务类型");
        // The taskType code becomes display text through Fuzhi.gettaskType.
        tv_table2_name.setText(Fuzhi.gettaskType(item.taskType));
        tv_type.setText(Fuzhi.gettaskStatus(item.taskStatus));
        // The background is chosen from the same taskStatus as the tag text above, so the tag's
        // style and wording stay paired.
        Fuzhi.setTaskStatusBackgroundResource(tv_type,item.taskStatus);
        // The two times are joined with " - " into one line: a start S and an end E display as "S
        // - E".
        tv_time.setText(item.jdiStartTime+" - "+item.jdiEndTime);

    }
}
