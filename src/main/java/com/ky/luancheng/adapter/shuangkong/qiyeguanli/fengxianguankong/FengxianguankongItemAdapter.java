/*
 * Binds one row of a risk-control list per RiskControlListBean.RowsDTO into a list item layout.
 * The base quick adapter calls convert for each visible row, and convert fills seven TextViews.
 * The control time, risk name, company and location are copied straight from the bean. Three
 * numeric code fields are turned into fixed Chinese labels: the risk level, the control status
 * (which also sets a colored background) and the supervision status.
 */
package com.ky.luancheng.adapter.shuangkong.qiyeguanli.fengxianguankong;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shuangkong.RiskControlListBean;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

/*
双控体系 适配器
 */
public class FengxianguankongItemAdapter extends BaseQuickAdapter<RiskControlListBean.RowsDTO, BaseViewHolder> {

    private List<RiskControlListBean.RowsDTO> list;
    private Context context;
    private String tagId;

    /**
     * Passes the layout id and row list to the base adapter, which drives convert; the context,
     * list and tag id are kept in fields.
     */
    public FengxianguankongItemAdapter(Context context, int layoutResId, List<RiskControlListBean.RowsDTO> data, String tagId) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.tagId = tagId;
    }

    @Override
    protected void convert(BaseViewHolder helper, RiskControlListBean.RowsDTO item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_fengxiandian = helper.getView(R.id.tv_fengxiandian);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_qiye_name = helper.getView(R.id.tv_qiye_name);
        TextView tv_fengxiandian_dengji = helper.getView(R.id.tv_fengxiandian_dengji);
        TextView tv_fengxianweizhi = helper.getView(R.id.tv_fengxianweizhi);
        TextView tv_jiandutype = helper.getView(R.id.tv_jiandutype);

        // Views are looked up before this check, so a null row returns with every view in the row
        // left as it was.
        if (item == null){
            return;
        }

        // A null or empty control time shows as an empty string rather than passing the raw value
        // through.
        tv_time.setText(TextUtils.isNullorEmpty(item.controlTime) ? "" : item.controlTime);

        tv_fengxiandian.setText(item.riskName);
        tv_qiye_name.setText(item.belongingCompany);
        tv_fengxianweizhi.setText(item.location);
        // Risk level codes "1" to "4" each pick one label, for example "3" gives 较大; any other
        // value, including null, sets no text because equals is called on the constant.
        if ("1".equals(item.riskLevel)){
            tv_fengxiandian_dengji.setText("较低");
        } else if ("2".equals(item.riskLevel)){
            tv_fengxiandian_dengji.setText("一般");
        } else if ("3".equals(item.riskLevel)){
            tv_fengxiandian_dengji.setText("较大");
        } else if ("4".equals(item.riskLevel)){
            tv_fengxiandian_dengji.setText("重大");
        }

        // Control status also swaps the badge background so each state has its own drawable: "1"
        // uses cheng3, "2" uses huang3 and "3" uses main3; other codes change neither text nor
        // background.
        if ("1".equals(item.controlStatus)){
            tv_type.setText("未管控");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_cheng3);
        } else if ("2".equals(item.controlStatus)){
            tv_type.setText("部分管控");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_huang3);
        } else if ("3".equals(item.controlStatus)){
            tv_type.setText("已管控");
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_main3);
        }

        // Supervision status is matched from "0" rather than "1": "0" gives 驳回, "1" gives 通过 and
        // "2" gives 待审核.
        if ("0".equals(item.supervisionStatus)){
            tv_jiandutype.setText("驳回");
        } else if ("1".equals(item.supervisionStatus)){
            tv_jiandutype.setText("通过");
        } else if ("2".equals(item.supervisionStatus)){
            tv_jiandutype.setText("待审核");
        }
    }
}
