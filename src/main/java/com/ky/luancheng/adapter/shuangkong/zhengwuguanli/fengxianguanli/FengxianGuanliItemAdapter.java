/*
 * Binds one row of a risk control supervision list, filling in the control time, risk name, owning
 * company, location, risk level and a supervision badge. The level label, badge text and badge
 * background all come from Fuzhi helpers, so the mapping from codes to labels lives there and not
 * in this adapter.
 */
package com.ky.luancheng.adapter.shuangkong.zhengwuguanli.fengxianguanli;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shuangkong.RiskControlListBean;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.fuzhi.Fuzhi;

import java.util.List;

public class FengxianGuanliItemAdapter extends BaseQuickAdapter<RiskControlListBean.RowsDTO, BaseViewHolder> {
    private List<RiskControlListBean.RowsDTO> list;
    private Context context;
    private String tagId;

    /**
     * The id is kept as tagId, and the list and context are stored beside the data given to
     * BaseQuickAdapter.
     */
    public FengxianGuanliItemAdapter(Context context, int layoutResId, List<RiskControlListBean.RowsDTO> data, String id) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.tagId = id;

    }

    @Override
    protected void convert(BaseViewHolder helper, RiskControlListBean.RowsDTO item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_fengxiandian = helper.getView(R.id.tv_fengxiandian);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_qiye_name = helper.getView(R.id.tv_qiye_name);
        TextView tv_fengxiandian_dengji = helper.getView(R.id.tv_fengxiandian_dengji);

        TextView tv_fengxianweizhi = helper.getView(R.id.tv_fengxianweizhi);

        if (item == null) {
            return;
        }
        // When TextUtils.isNullorEmpty returns true for controlTime, the view gets an empty
        // string; otherwise it shows the raw controlTime.
        tv_time.setText(TextUtils.isNullorEmpty(item.controlTime)?"":item.controlTime);
        tv_fengxiandian.setText(item.riskName);
        tv_qiye_name.setText(item.belongingCompany);
        tv_fengxianweizhi.setText(item.location);

        // The raw riskLevel code is passed to Fuzhi.getriskLevel, and the string it returns is
        // shown as the level.
        String riskLevel =Fuzhi.getriskLevel(item.riskLevel);
        tv_fengxiandian_dengji.setText(riskLevel);

        // The badge text and the badge background both come from supervisionStatus, so both
        // helpers must get the same value to stay in step.
        tv_type.setText(Fuzhi.getsupervisionStatus(item.supervisionStatus));
        Fuzhi.setControlStatusBackgroundResource(tv_type,item.supervisionStatus);


    }
}
