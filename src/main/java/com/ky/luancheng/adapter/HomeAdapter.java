/*
 * Binds each indoor rectification record from IndoorMendListResp into one row of a
 * BaseQuickAdapter list. convert reads the record's checkType, status, hiddenDangerLevel,
 * finishTime and address fields and turns each into label text or a color through a private
 * helper. The helpers share the same string codes: hidden danger levels "1" and "2" each get their
 * own text and color, and any other value, null included, falls to a default.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.response.IndoorMendListResp;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<IndoorMendListResp.IndoorMendInfo, BaseViewHolder> {

    private List<IndoorMendListResp.IndoorMendInfo> list;
    private Context context;

    public HomeAdapter(Context context, final int layoutResId, List<IndoorMendListResp.IndoorMendInfo> data) {
        super(layoutResId, data);
        list = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndoorMendListResp.IndoorMendInfo item) {

        TextView clientNameTv = helper.getView(R.id.deal_user_name_tv);
        TextView dealStateTv = helper.getView(R.id.deal_state_tv);
        TextView badLevelTv = helper.getView(R.id.bad_level_state_tv);
        TextView up2DoorTimeTv = helper.getView(R.id.up_2_door_time_tv);
        TextView addressTv = helper.getView(R.id.customer_address_tv);
        TextView deal_type = helper.getView(R.id.deal_type);
        TextView xiugai_tv = helper.getView(R.id.xiugai_tv);

        // A null item returns here, so every view in the row keeps whatever it showed before.
        if (item == null) {
            return;
        }

        // Cleared first because rows are recycled: without this, a row whose checkType is empty or
        // an unknown code would keep the previous item's label. An unknown non-empty code still
        // gets the blue color below, but with empty text.
        deal_type.setText("");
        if (!TextUtils.isNullorEmpty(item.checkType)) {
            if (item.checkType.equals("2")) {
                deal_type.setText("二维码张贴核查");
            } else if (item.checkType.equals("1")) {
                deal_type.setText("安检核查");
            } else if (item.checkType.equals("3")) {
                deal_type.setText("无安检记录");
            }

            deal_type.setTextColor(Color.parseColor("#0083FF"));

        }
        clientNameTv.setText(item.clientName);

        // The state text comes from status, but its color comes from hiddenDangerLevel. For
        // example, status "1" with level "2" shows the pending label in orange #D66A00.
        dealStateTv.setText(getModifyState(item.status));
        dealStateTv.setTextColor(getStateTxtColor(item.hiddenDangerLevel));

        badLevelTv.setText("故障等级：" + getBadLevelStr(item.hiddenDangerLevel));

        // A missing finish time prints the prefix with nothing after it.
        up2DoorTimeTv.setText("完成时间：" + (TextUtils.isNullorEmpty(item.finishTime) ? "" : item.finishTime));
        // xiugai_tv shows only for records with no finish time. Both branches set visibility so a
        // recycled row does not carry it over.
        if (TextUtils.isNullorEmpty(item.finishTime)) {
            xiugai_tv.setVisibility(View.VISIBLE);
        }else {
            xiugai_tv.setVisibility(View.GONE);
        }
        addressTv.setText(getAddress(item));
    }

    /**
     * Level "1" maps to red, "2" to orange, and anything else, including null, to green. Calling
     * equals on the literal keeps a null level from throwing.
     */
    private int getStateTxtColor(String badLevel) {
        if ("1".equals(badLevel)) {
            return Color.parseColor("#D60000");
        } else if ("2".equals(badLevel)) {
            return Color.parseColor("#D66A00");
        } else {
            return Color.parseColor("#00C777");
        }
    }

    /**
     * Uses the same level codes as getStateTxtColor to pick one of three background shapes, and
     * needs the constructor's context to be non-null.
     */
    private Drawable getModifyStateBg(String badLevel) {
        if ("1".equals(badLevel)) {
            return context.getDrawable(R.drawable.shape_modify_state_bg_red);
        } else if ("2".equals(badLevel)) {
            return context.getDrawable(R.drawable.shape_modify_state_bg_orange);
        } else {
            return context.getDrawable(R.drawable.shape_modify_state_bg_green);
        }
    }

    /**
     * Codes "1" through "4" each have their own label; any other value, null included, shows the
     * normal label.
     */
    private String getModifyState(String state) {
        if ("2".equals(state)) {
            return "已整改";
        } else if ("1".equals(state)) {
            return "待整改";
        } else if ("3".equals(state)) {
            return "整改不合格";
        } else if ("4".equals(state)) {
            return "驳回";

        } else {
            return "正常";
        }
    }

    /**
     * Strips every comma from addressList and appends detailedAddress, so "A,B,C" with "12" gives
     * "ABC12". If addressList is set but detailedAddress is null, string concatenation appends
     * "null". An empty addressList yields "" even when detailedAddress has text.
     */
    private String getAddress(IndoorMendListResp.IndoorMendInfo item) {
        if (!TextUtils.isNullorEmpty(item.addressList)) {
            return item.addressList.replace(",", "") + item.detailedAddress;
        } else {
            return "";
        }
    }

    /**
     * Only "1" and "2" get graded labels; every other value, null included, reads as normal.
     */
    private String getBadLevelStr(String badLevel) {
        if ("1".equals(badLevel)) {
            return "一级";
        } else if ("2".equals(badLevel)) {
            return "二级";
        } else {
            return "正常";
        }
    }

    public interface DeleteListner {
        void oncilk(IndoorMendListResp.IndoorMendInfo item);
    }
}
