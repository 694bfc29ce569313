/*
 * Binds one risk-assessment row into a list item layout. For each row the base adapter calls
 * convert, which copies the upload time, risk name, company and location into text views. It then
 * turns the risk level code into a labelled, colored badge.
 */
package com.ky.luancheng.adapter.shuangkong.qiyeguanli.fengxianpinggu;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shuangkong.RiskAssessmentListBean;

import java.util.List;

/*
双控体系 适配器
 */
public class FengxianPingguItemAdapter extends BaseQuickAdapter<RiskAssessmentListBean.RowsDTO, BaseViewHolder> {

    private List<RiskAssessmentListBean.RowsDTO> list;
    private Context context;
    private String tagId;

    /**
     * The layout id and rows go to the base adapter, which calls convert per row; the context,
     * list and tag id are only stored.
     */
    public FengxianPingguItemAdapter(Context context, int layoutResId, List<RiskAssessmentListBean.RowsDTO> data, String tagId) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.tagId = tagId;
    }

    @Override
    protected void convert(BaseViewHolder helper, RiskAssessmentListBean.RowsDTO item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_fengxiandian = helper.getView(R.id.tv_fengxiandian);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_qiye_name = helper.getView(R.id.tv_qiye_name);
        TextView tv_fengxianweizhi = helper.getView(R.id.tv_fengxianweizhi);

        // A null row leaves the already looked-up views untouched.
        if (item == null){
            return;
        }

        // Unlike the control-list adapter, the upload time is set as is, with no empty-string
        // fallback.
        tv_time.setText(item.uploadTime);
        tv_fengxiandian.setText(item.riskName);
        tv_qiye_name.setText(item.belongingCompany);
        tv_fengxianweizhi.setText(item.location);
        // Level codes "1" to "4" map to labels and backgrounds in rising order, main3, huang3,
        // cheng3 and red3, so "4" shows 重大风险 on red3. Any other value, null included, sets neither
        // text nor background.
        if ("1".equals(item.riskLevel)){
            tv_type.setText("较低风险");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_main3);
        } else if ("2".equals(item.riskLevel)){
            tv_type.setText("一般风险");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_huang3);
        } else if ("3".equals(item.riskLevel)){
            tv_type.setText("较大风险");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_cheng3);
        } else if ("4".equals(item.riskLevel)){
            tv_type.setText("重大风险");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_red3);
        }
    }
}
