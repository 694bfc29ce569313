/*
 * Binds each indoor security check record into one list row. convert shows the client name, a
 * hidden-danger level label and color, the visit time and a joined address, each derived through a
 * private helper. Level codes "1" and "2" get their own label and color; any other value, null
 * included, falls to the normal label in green.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.response.IndoorSecurityCheckListResp;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class IndoorSecurityCheckTabAdapter extends BaseQuickAdapter<IndoorSecurityCheckListResp.IndoorSecurityCheckInfo, BaseViewHolder> {
    private List<IndoorSecurityCheckListResp.IndoorSecurityCheckInfo> list;
    private Context context;

    public IndoorSecurityCheckTabAdapter(Context context, final int layoutResId, List<IndoorSecurityCheckListResp.IndoorSecurityCheckInfo> data) {
        super(layoutResId, data);
        list = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndoorSecurityCheckListResp.IndoorSecurityCheckInfo item) {

        TextView clientNameTv = helper.getView(R.id.deal_user_name_tv);

        TextView badLevelTv = helper.getView(R.id.bad_level_state_tv);
        TextView createTimeTv = helper.getView(R.id.up_2_door_time_tv);
        TextView addressTv = helper.getView(R.id.customer_address_tv);

        // A null item leaves the row's views as they were.
        if (item == null) {
            return;
        }

        clientNameTv.setText(item.clientName);
        // Label and color both come from hiddenDangerLevel; for example, "2" gives the
        // second-level label in #D66A00.
        badLevelTv.setText(getBadLevelStr(item.hiddenDangerLevel));
        badLevelTv.setTextColor(getStateTxtColor(item.hiddenDangerLevel));
        // A missing createTime prints the prefix alone.
        createTimeTv.setText("上门时间：" + (TextUtils.isNullorEmpty(item.createTime) ? "" : item.createTime));
        addressTv.setText(getAddress(item));

    }
    /**
     * Follows the same scheme as HomeAdapter's color helper, except that the default green here is
     * #00D619.
     */
    private int getStateTxtColor(String badLevel) {
        if ("1".equals(badLevel)) {
            return Color.parseColor("#D60000");
        } else if ("2".equals(badLevel)) {
            return Color.parseColor("#D66A00");
        } else {
            return Color.parseColor("#00D619");
        }
    }
    /**
     * Uses Android's TextUtils.isEmpty, which is true for null or zero length. Commas are removed
     * from addressList and detailedAddress is appended; "null" is appended if detailedAddress is
     * missing.
     */
    private String getAddress(IndoorSecurityCheckListResp.IndoorSecurityCheckInfo item) {
        if (!android.text.TextUtils.isEmpty(item.addressList)) {
            return item.addressList.replace(",", "") + item.detailedAddress;
        } else {
            return "";
        }
    }
    /**
     * Any value other than "1" or "2", null included, reads as normal.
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
}
