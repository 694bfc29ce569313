/*
 * Binds one row of a hazard investigation result list with the update time, risk name, owning
 * company, location and fixed captions. A status badge takes its text and background drawable from
 * hazardStatus. BaseQuickAdapter calls convert once for each row it binds.
 */
package com.ky.luancheng.adapter.shuangkong.qiyeguanli.yinhuanpaicha;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shuangkong.HazardInvestigationListBean;

import java.util.List;

public class YinhuanpaichaTwoItemAdapter extends BaseQuickAdapter<HazardInvestigationListBean.RowsDTO, BaseViewHolder> {
    private List<HazardInvestigationListBean.RowsDTO> list;
    private Context context;
    private String tagId;

    /**
     * The data list goes to BaseQuickAdapter, and the list and context are also kept in this
     * class's fields.
     */
    public YinhuanpaichaTwoItemAdapter(Context context, int layoutResId, List<HazardInvestigationListBean.RowsDTO> data) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HazardInvestigationListBean.RowsDTO item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_fengxiandian = helper.getView(R.id.tv_fengxiandian);
        TextView tv_qiye_name = helper.getView(R.id.tv_qiye_name);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_table3 = helper.getView(R.id.tv_table3);

        TextView tv_table2 = helper.getView(R.id.tv_table2);
        TextView tv_table1 = helper.getView(R.id.tv_table1);
        TextView tv_fengxianweizhi = helper.getView(R.id.tv_fengxianweizhi);
        // A null row returns after the view lookups, so its recycled views keep their previous
        // text.
        if (item == null) {
            return;
        }
        // updatedAt is shown exactly as stored, with no date formatting.
        tv_time.setText(item.updatedAt);
        tv_fengxiandian.setText(item.riskName );
        tv_qiye_name.setText(item.belongingCompany);
        tv_fengxianweizhi.setText(item.location);
        tv_table1.setText("风险点名称");
        tv_table2.setText("所属企业");
        tv_table3.setText("风险位置");

        // hazardStatus is matched as a string, and the literal comes first, so a null status falls
        // through every branch instead of throwing. For example, "2" picks the level-two label
        // with the shape_modify_state_bg_cheng2 background.
        if("0".equals(item.hazardStatus)){
            tv_type.setText("无隐患");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_main3);
        }else if("1".equals(item.hazardStatus)){
            tv_type.setText("一级");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_huang3);

        }else if("2".equals(item.hazardStatus)){
            tv_type.setText("二级");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_cheng2);
        }else if("3".equals(item.hazardStatus)){
            tv_type.setText("三级");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_cheng3);

        }else if("4".equals(item.hazardStatus)){
            // Code 4 is the major hazard label on the red3 drawable. A status outside 0 to 4
            // matches no branch, so tv_type keeps the text and background it had before.
            tv_type.setText("重大隐患");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_red3);

        }
    }
}
