/*
 * Binds one maintenance-record row per item, showing the line name, the finish time, a coloured
 * result label and whether the line is a key maintenance line. convert looks up four text views in
 * the row and fills them from the item. It hands the result label to getCheckResult, which builds
 * a styled span.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.response.OutdoorMendListResp;
import com.ky.luancheng.utils.Spanny;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class OutdoorModifyTabAdapter extends BaseQuickAdapter<OutdoorMendListResp.OutdoorMendInfo, BaseViewHolder> {
    private List<OutdoorMendListResp.OutdoorMendInfo> list;
    private Context context;

    public OutdoorModifyTabAdapter(Context context, int layoutResId, List<OutdoorMendListResp.OutdoorMendInfo> data) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OutdoorMendListResp.OutdoorMendInfo item) {
        TextView tvLineName = holder.getView(R.id.line_name_tv);
        TextView tvLastCheckTime = holder.getView(R.id.last_check_time_tv);
        TextView tvLastCheckState = holder.getView(R.id.last_check_state_tv);
        TextView tvImportCheckState = holder.getView(R.id.import_check_state_tv);

        // A null item returns before any text is set.
        if (item == null) return;

        tvLineName.setText(item.lineName);
        // A null or empty finishTime shows the label with nothing after it.
        tvLastCheckTime.setText("完成时间：" + (TextUtils.isNullorEmpty(item.finishTime) ? "" : item.finishTime));
        tvLastCheckState.setText(getCheckResult(item));
        // Only the exact string "0" shows 是. Null or any other value shows 否.
        tvImportCheckState.setText("重点检修线路：" + ("0".equals(item.isEmphasis) ? "是" : "否"));
    }

    /**
     * Prefixes 检修结果： and appends one coloured word chosen by status: "1" gives red 待整改, "4" orange
     * 驳回 and "3" red 不合格. Any other value, including null, gives green 合格. For example, status "2"
     * falls through to 合格.
     */
    private Spanny getCheckResult(OutdoorMendListResp.OutdoorMendInfo info) {
        Spanny spanny = new Spanny("检修结果：");
        if ("1".equals(info.status))
            spanny.append("待整改", new ForegroundColorSpan(Color.parseColor("#FF0000")));
        else if ("4".equals(info.status))
            spanny.append("驳回", new ForegroundColorSpan(Color.parseColor("#D66A00")));
        else if ("3".equals(info.status))
            spanny.append("不合格", new ForegroundColorSpan(Color.parseColor("#FF0000")));
        else
            spanny.append("合格", new ForegroundColorSpan(Color.parseColor("#00D619")));

        return spanny;
    }
}
