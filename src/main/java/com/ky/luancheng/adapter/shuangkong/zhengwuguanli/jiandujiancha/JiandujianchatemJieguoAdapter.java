/*
 * Binds supervision-inspection result rows to cards that show the hazard point, hazard level,
 * inspected object, an enforcement flag and the enforcement type. The header tag shows the
 * rectification status. Whether the two enforcement rows appear depends on the isEnforcement code.
 * Every coded field goes through a Fuzhi mapper to become display text.
 */
package com.ky.luancheng.adapter.shuangkong.zhengwuguanli.jiandujiancha;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shuangkong.ListOfSupervisionAndInspectionResultsBean;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.fuzhi.Fuzhi;

import java.util.List;

public class JiandujianchatemJieguoAdapter extends BaseQuickAdapter<ListOfSupervisionAndInspectionResultsBean.RowsDTO, BaseViewHolder> {

    private List<ListOfSupervisionAndInspectionResultsBean.RowsDTO> list;

    public JiandujianchatemJieguoAdapter(Context context, int layoutResId, List<ListOfSupervisionAndInspectionResultsBean.RowsDTO> list,String id) {
        super(layoutResId, list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, ListOfSupervisionAndInspectionResultsBean.RowsDTO item) {

        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_table1_name = holder.getView(R.id.tv_table1_name);
        TextView tv_table2_name = holder.getView(R.id.tv_table2_name);
        TextView tv_table3_name = holder.getView(R.id.tv_table3_name);
        TextView tv_table1 = holder.getView(R.id.tv_table1);
        TextView tv_table2 = holder.getView(R.id.tv_table2);
        TextView tv_table3 = holder.getView(R.id.tv_table3);

        LinearLayout ll_table4 = holder.getView(R.id.ll_table4);
        LinearLayout ll_table5 = holder.getView(R.id.ll_table5);
        TextView tv_table4 = holder.getView(R.id.tv_table4);
        TextView tv_table5 = holder.getView(R.id.tv_table5);
        TextView tv_table4_name = holder.getView(R.id.tv_table4_name);
        TextView tv_table5_name = holder.getView(R.id.tv_table5_name);

        // A null item returns before the visibility branch, so a reused card keeps both its old
        // text and its old row visibility.
        if (item == null) return;

        // Each branch sets both rows, because holders are recycled. A row left GONE by an earlier
        // item would otherwise stay hidden. The code "2" hides both enforcement rows.
        if ("2".equals(item.isEnforcement)) {
            //不执法
            ll_table4.setVisibility(View.GONE);
            ll_table5.setVisibility(View.GONE);
        } else if ("1".equals(item.isEnforcement)) {
            ll_table4.setVisibility(View.VISIBLE);
            ll_table5.setVisibility(View.VISIBLE);
        } else {
            ll_table4.setVisibility(View.VISIBLE);
            ll_table5.setVisibility(View.GONE);
        }

        // A null or empty updatedAt becomes an empty string.
        tv_time.setText(TextUtils.isNullorEmpty(item.updatedAt) ? "" : item.updatedAt);
        tv_table1_name.setText(item.hazardName);
        // The hazardLevel code is mapped to display text by Fuzhi.gethazardLevel.
        tv_table2_name.setText(Fuzhi.gethazardLevel(item.hazardLevel));
        tv_table3_name.setText(item.inspectorName);
        tv_table1.setText("隐患点");
        tv_table2.setText("隐患等级");
        tv_table3.setText("所属检查对象");
        tv_table4.setText("是否执法");
        tv_table5.setText("执法类型");
        // The enforcement rows get their text even when the branch above has set them GONE.
        // Visibility alone decides whether they appear.
        tv_table4_name.setText(Fuzhi.getzhifa(item.isEnforcement));
        tv_table5_name.setText(Fuzhi.getenforcementType(item.enforcementType));
        // The header tag shows the rectification status, not the enforcement state used for the
        // rows.
        tv_type.setText(Fuzhi.getzhenggaiType(item.rectificationStatus));


    }
}
