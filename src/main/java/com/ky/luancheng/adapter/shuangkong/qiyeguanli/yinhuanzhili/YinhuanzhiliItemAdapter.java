/*
 * Binds one row of a hazard governance list. Besides the update time, risk name, owning company
 * and location, it turns three string status codes into Chinese labels. hazardStatus sets the
 * level text, rectificationStatus sets the badge text and its background drawable, and
 * supervisionStatus sets the review text. Each code is compared against string literals, so a null
 * or unknown code leaves that view as it was.
 */
package com.ky.luancheng.adapter.shuangkong.qiyeguanli.yinhuanzhili;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shuangkong.LstOfHiddenDangerManagementBean;

import java.util.List;

public class YinhuanzhiliItemAdapter extends BaseQuickAdapter<LstOfHiddenDangerManagementBean.RowsDTO, BaseViewHolder> {
    private List<LstOfHiddenDangerManagementBean.RowsDTO> list;
    private Context context;
    private String tagId;

    /**
     * The id is stored as tagId, and the list and context are kept alongside the data given to
     * BaseQuickAdapter.
     */
    public YinhuanzhiliItemAdapter(Context context, int layoutResId, List<LstOfHiddenDangerManagementBean.RowsDTO> data, String id) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.tagId = id;

    }

    @Override
    protected void convert(BaseViewHolder helper, LstOfHiddenDangerManagementBean.RowsDTO item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_fengxiandian = helper.getView(R.id.tv_fengxiandian);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_qiye_name = helper.getView(R.id.tv_qiye_name);
        TextView tv_fengxiandian_dengji = helper.getView(R.id.tv_fengxiandian_dengji);

        TextView tv_fengxianweizhi = helper.getView(R.id.tv_fengxianweizhi);
        TextView tv_jiandutype = helper.getView(R.id.tv_jiandutype);
        // A null row returns after the view lookups, leaving every view with the content it was
        // last bound to.
        if (item == null) {
            return;
        }
        tv_time.setText(item.updatedAt);
        tv_fengxiandian.setText(item.riskName);
        tv_qiye_name.setText(item.belongingCompany);
        tv_fengxianweizhi.setText(item.location);

        String hazardStatus = item.hazardStatus;
        // Only codes 1 to 4 set a level. Code 0, which the investigation adapter shows as no
        // hazard, sets nothing here, so the level view keeps its previous text.
        if ("1".equals(hazardStatus)) {
            tv_fengxiandian_dengji.setText("一级");
        } else if ("2".equals(hazardStatus)) {
            tv_fengxiandian_dengji.setText("二级");
        } else if ("3".equals(hazardStatus)) {
            tv_fengxiandian_dengji.setText("三级");
        } else if ("4".equals(hazardStatus)) {
            tv_fengxiandian_dengji.setText("重大隐患");
        }


        String rectificationStatus = item.rectificationStatus;
//        1未整改
//        2部分整改
//        3已整改
        if ("1".equals(rectificationStatus)) {
            tv_type.setText("未整改");
            //橙色
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_cheng3);
        } else if ("2".equals(rectificationStatus)) {
            tv_type.setText("部分整改");
            //黄色
            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_huang3);
        } else if ("3".equals(rectificationStatus)) {
            tv_type.setText("已整改");

            tv_type.setBackgroundResource(R.drawable.shape_modify_state_bg_main3);

        }

        String supervisionStatus = item.supervisionStatus;
//        0待审核
//        1通过
//        2驳回
        if ("2".equals(supervisionStatus)) {
            tv_jiandutype.setText("驳回");
        } else if ("1".equals(supervisionStatus)) {
            tv_jiandutype.setText("通过");
        } else if ("0".equals(supervisionStatus)) {
            tv_jiandutype.setText("待审核");

        }


    }
}
