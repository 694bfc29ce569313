/*
 * Binds one supervision-and-inspection result row into a generic three-column list item. convert
 * sets fixed captions on the three label views and fills the value beside each caption: the hazard
 * name, the level text from Fuzhi.gethazardLevel and the inspector name. The status badge text
 * comes from Fuzhi.getzhenggaiType applied to the rectification status, and the update time goes
 * in the header.
 */
package com.ky.luancheng.adapter.shuangkong.qiyeguanli.jiandujiancha;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shuangkong.ListOfSupervisionAndInspectionResultsBean;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.fuzhi.Fuzhi;

import java.util.List;

/*
双控体系 适配器
 */
public class JiandujianchatemAdapter extends BaseQuickAdapter<ListOfSupervisionAndInspectionResultsBean.RowsDTO, BaseViewHolder> {

    private List<ListOfSupervisionAndInspectionResultsBean.RowsDTO> list;
    private Context context;
    private String tagId;

    public JiandujianchatemAdapter(Context context, int layoutResId, List<ListOfSupervisionAndInspectionResultsBean.RowsDTO> data, String tagId) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.tagId = tagId;
    }

    /**
     * The views use generic table names, so the captions are written here to fix what each column
     * means in this list.
     */
    @Override
    protected void convert(BaseViewHolder helper, ListOfSupervisionAndInspectionResultsBean.RowsDTO item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_table1_name = helper.getView(R.id.tv_table1_name);
        TextView tv_table2_name = helper.getView(R.id.tv_table2_name);
        TextView tv_table3_name = helper.getView(R.id.tv_table3_name);
        TextView tv_table1 = helper.getView(R.id.tv_table1);
        TextView tv_table2 = helper.getView(R.id.tv_table2);
        TextView tv_table3 = helper.getView(R.id.tv_table3);
        // A null row returns after the view lookups, leaving captions and values as they were.
        if (item == null){
            return;
        }

        // A null or empty update time shows as an empty string.
        tv_time.setText(TextUtils.isNullorEmpty(item.updatedAt) ? "" : item.updatedAt);
        tv_table1_name.setText(item.hazardName);

        // Captions are rewritten on every bind even though they never vary, so the shared layout's
        // placeholders are replaced for each row.
        tv_table1.setText("隐患点");
        tv_table2.setText("隐患等级");
        tv_table3.setText("所属检查对象");

        // The raw hazard level and rectification status codes are not shown directly; each goes
        // through its Fuzhi helper, and the returned text is what is displayed.
        tv_table2_name.setText(Fuzhi.gethazardLevel(item.hazardLevel));
        tv_table3_name.setText(item.inspectorName);
        tv_type.setText(Fuzhi.getzhenggaiType(item.rectificationStatus));
    }
}
