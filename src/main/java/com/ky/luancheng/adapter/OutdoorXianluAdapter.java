/*
 * Binds one check-line row per item, showing the area name, the creation time under a finish-time
 * label, a frequency line and the project group names. Views are looked up first, and a null item
 * returns before any text is set.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.OutdoorCheckLineResp;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class OutdoorXianluAdapter extends BaseQuickAdapter<OutdoorCheckLineResp.RowsDTO, BaseViewHolder> {
    private List<OutdoorCheckLineResp.RowsDTO> list;
    private Context context;

    public OutdoorXianluAdapter(Context context, int layoutResId, List<OutdoorCheckLineResp.RowsDTO> data) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OutdoorCheckLineResp.RowsDTO item) {
        TextView tvLineName = holder.getView(R.id.line_name_tv);
        TextView tvLastCheckTime = holder.getView(R.id.last_check_time_tv);
        TextView tvLastCheckState = holder.getView(R.id.last_check_state_tv);
        TextView tvImportCheckState = holder.getView(R.id.import_check_state_tv);

        if (item == null) return;

        tvLineName.setText(item.getRepairArea());
        // A null or empty createTime shows the label alone.
        tvLastCheckTime.setText("完成时间：" + (TextUtils.isNullorEmpty(item.getCreateTime()) ? "" : item.getCreateTime()));
        // Frequency is built by joining repairNum and repairTime. For example, 2 and "7" give "频次:
        // 2 /7".
        tvLastCheckState.setText("频次: " + item.getRepairNum() + " /" + item.getRepairTime());
        tvImportCheckState.setText("项目组名称： " + item.getProjectNames());


    }
}
