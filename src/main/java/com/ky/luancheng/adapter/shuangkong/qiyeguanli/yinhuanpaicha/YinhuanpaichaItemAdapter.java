/*
 * Binds one row of a hazard investigation plan list. For each RowsDTO that BaseQuickAdapter passes
 * to convert, it fills in a time range, the plan name, the owning company and the linked risk
 * name. It also sets the three caption labels to fixed Chinese text.
 */
package com.ky.luancheng.adapter.shuangkong.qiyeguanli.yinhuanpaicha;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shuangkong.ListOfHazardInvestigationPlansBean;

import java.util.List;

public class YinhuanpaichaItemAdapter extends BaseQuickAdapter<ListOfHazardInvestigationPlansBean.RowsDTO, BaseViewHolder> {
    private List<ListOfHazardInvestigationPlansBean.RowsDTO> list;
    private Context context;
    private String tagId;

    /**
     * The same list goes to BaseQuickAdapter, which calls convert once for each row it binds. This
     * class also keeps the list and the context in its own fields.
     */
    public YinhuanpaichaItemAdapter(Context context, int layoutResId, List<ListOfHazardInvestigationPlansBean.RowsDTO> data) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ListOfHazardInvestigationPlansBean.RowsDTO item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_fengxiandian = helper.getView(R.id.tv_fengxiandian);
        TextView tv_qiye_name = helper.getView(R.id.tv_qiye_name);
        TextView tv_table3 = helper.getView(R.id.tv_table3);

        TextView tv_table2 = helper.getView(R.id.tv_table2);
        TextView tv_table1 = helper.getView(R.id.tv_table1);
        TextView tv_fengxianweizhi = helper.getView(R.id.tv_fengxianweizhi);
        // The views are looked up before this check, so a null row returns without setting any
        // text and keeps what the recycled view last showed.
        if (item == null) {
            return;
        }
        // Start and end are joined by a spaced dash, so a start of A and an end of B show as "A -
        // B".
        tv_time.setText(item.inspectionStartTime + " - " + item.inspectionEndTime);
        tv_fengxiandian.setText(item.planName);
        tv_qiye_name.setText(item.belongingCompany);
        tv_fengxianweizhi.setText(item.riskName);
        // The captions are the same on every row: plan name, owning company and linked hazard
        // point.
        tv_table1.setText("计划名称");
        tv_table2.setText("所属企业");
        tv_table3.setText("关联隐患点");
    }
}
