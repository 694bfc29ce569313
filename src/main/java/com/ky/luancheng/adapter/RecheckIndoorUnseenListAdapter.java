/*
 * Binds RecheckIndoorUnseenListBean rows to list cells, filling in only the client name and a
 * visit-time line and hiding the level badge. The private helpers map status strings to colours,
 * background drawables, rectification labels and level labels, and build an address string from an
 * IndoorMendInfo.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.response.IndoorMendListResp;
import com.ky.luancheng.model.unseen.RecheckIndoorUnseenListBean;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class RecheckIndoorUnseenListAdapter extends BaseQuickAdapter<RecheckIndoorUnseenListBean.RowsDTO, BaseViewHolder> {
    private Context context;
    private List<RecheckIndoorUnseenListBean.RowsDTO> list;

    public RecheckIndoorUnseenListAdapter(Context context, int layoutResId, List<RecheckIndoorUnseenListBean.RowsDTO> data) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RecheckIndoorUnseenListBean.RowsDTO unseenInfo) {
        TextView tvNameFirst = baseViewHolder.getView(R.id.deal_user_name_tv);
        TextView dealStateTv = baseViewHolder.getView(R.id.deal_state_tv);
        TextView badLevelStateTv = baseViewHolder.getView(R.id.bad_level_state_tv);
        TextView up2DoorTimeTv = baseViewHolder.getView(R.id.up_2_door_time_tv);
        TextView customerAddressTv = baseViewHolder.getView(R.id.customer_address_tv);

        if (unseenInfo == null) {
            return;
        }
        // 隐藏状态框
        badLevelStateTv.setVisibility(View.GONE);

        tvNameFirst.setText(unseenInfo.clientName);
        // A null or empty createTime leaves just the label, with nothing after it.
        up2DoorTimeTv
                .setText("上门时间：" + (TextUtils.isNullorEmpty(unseenInfo.createTime) ? "" : unseenInfo.createTime));
    }

    /**
     * Three-way split: one colour for "1", one for "2", and a third for anything else, null
     * included, since equals is called on the literal.
     */
    private int getStateTxtColor(String status) {
        if ("1".equals(status)) {
            return Color.parseColor("#D60000");
        } else if ("2".equals(status)) {
            return Color.parseColor("#D66A00");
        }

        return Color.parseColor("#00D619");
    }

    /**
     * Same split as getStateTxtColor, returning the shape_modify_state_bg_red, _orange or _green
     * drawable through the constructor's context.
     */
    private Drawable getModifyStateBg(String status) {
        if ("1".equals(status)) {
            return context.getDrawable(R.drawable.shape_modify_state_bg_red);
        } else if ("2".equals(status)) {
            return context.getDrawable(R.drawable.shape_modify_state_bg_orange);
        }

        return context.getDrawable(R.drawable.shape_modify_state_bg_green);
    }

    /**
     * "2" maps to rectified, "1" to awaiting rectification, "3" to failed rectification and "4" to
     * rejected; any other value, null included, reads as normal.
     */
    private String getModifyState(String status) {
        if ("2".equals(status)) {
            return "已整改";
        } else if ("1".equals(status)) {
            return "待整改";
        } else if ("3".equals(status)) {
            return "整改不合格";
        } else if ("4".equals(status)) {
            return "驳回";
        }

        return "正常";
    }

    /**
     * Drops every comma from addressList and appends detailedAddress, e.g. "A,B" and "C" give
     * "ABC"; a null or empty addressList returns an empty string.
     */
    private String getAddress(IndoorMendListResp.IndoorMendInfo indoorMendInfo) {
        if (!android.text.TextUtils.isEmpty(indoorMendInfo.addressList)) {
            return indoorMendInfo.addressList.replace(",", "") +
                    indoorMendInfo.detailedAddress;
        }

        return "";
    }

    /**
     * "1" gives the level-one label, "2" the level-two label, and anything else the normal label.
     */
    private String getBadLevelStr(String status) {
        if ("1".equals(status)) {
            return "一级";
        } else if ("2".equals(status)) {
            return "二级";
        }

        return "正常";
    }
}
