/*
 * Binds hidden-danger management rows to cards that show the danger point, its level, the owning
 * company and the location. A supervision-status tag carries both text and a background that
 * depend on supervisionStatus. The captions are fixed, and the per-row values come from the item's
 * fields, with coded ones mapped through Fuzhi. The constructor stores the context and the id
 * alongside the list.
 */
package com.ky.luancheng.adapter.shuangkong.zhengwuguanli.yinhuanzhili;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shuangkong.LstOfHiddenDangerManagementBean;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.fuzhi.Fuzhi;

import java.util.List;

public class YinhuanZhilijianduItemAdapter extends BaseQuickAdapter<LstOfHiddenDangerManagementBean.RowsDTO, BaseViewHolder> {

    private List<LstOfHiddenDangerManagementBean.RowsDTO> list;
    private Context context;
    private String tagId;

    public YinhuanZhilijianduItemAdapter(Context context, int layoutResId, List<LstOfHiddenDangerManagementBean.RowsDTO> list,String id) {
        super(layoutResId, list);
        this.list = list;
        this.context = context;
        this.tagId = id;
    }

    @Override
    protected void convert(BaseViewHolder holder, LstOfHiddenDangerManagementBean.RowsDTO item) {

        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_fengxiandian = holder.getView(R.id.tv_fengxiandian);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_qiye_name = holder.getView(R.id.tv_qiye_name);
        TextView tv_fengxiandian_dengji = holder.getView(R.id.tv_fengxiandian_dengji);
        TextView tv_fengxianweizhi = holder.getView(R.id.tv_fengxianweizhi);
        TextView tv_table1 = holder.getView(R.id.tv_table1);
        TextView tv_table2 = holder.getView(R.id.tv_table2);
        TextView tv_table3 = holder.getView(R.id.tv_table3);
        TextView tv_table4 = holder.getView(R.id.tv_table4);

        // A null item returns before any caption or value is written, so the reused card keeps its
        // earlier contents.
        if (item == null) return;

        // These four captions are the same for every row, while the views bound below hold the
        // per-item values.
        tv_table1.setText("隐患点");
        tv_table2.setText("隐患等级");
        tv_table3.setText("所属企业");
        tv_table4.setText("隐患位置");

        // A null or empty updatedAt becomes an empty string.
        tv_time.setText(TextUtils.isNullorEmpty(item.updatedAt) ? "" : item.updatedAt);
        tv_fengxiandian.setText(item.riskName);
        tv_qiye_name.setText(item.belongingCompany);
        tv_fengxianweizhi.setText(item.location);
        // The level text comes from hazardStatus passed through gethazardLevel, the same mapper
        // that the inspection-result adapter applies to hazardLevel.
        tv_fengxiandian_dengji.setText(Fuzhi.gethazardLevel(item.hazardStatus));
        // The supervisionStatus code is mapped to tag text here, and the next line chooses the
        // tag's background from the same code.
        tv_type.setText(Fuzhi.getyinhuansupervisionStatus(item.supervisionStatus));
        // The background is set after the text and is keyed on the same supervisionStatus, so the
        // colour and wording of the tag match.
        Fuzhi.setyinhuanBackgroundResource(tv_type,item.supervisionStatus);
    }
}
