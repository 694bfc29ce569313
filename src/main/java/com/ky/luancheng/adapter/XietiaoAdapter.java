/*
 * Binds XietiaoListBean rows to list cells: the type name, the last maintenance time, a coloured
 * last-result line and a detailed-address line. The result line comes from getCheckResult as a
 * Spanny, so only the status word is coloured while the label before it stays plain.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.XietiaoListBean;
import com.ky.luancheng.utils.Spanny;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class XietiaoAdapter extends BaseQuickAdapter<XietiaoListBean.RowsDTO, BaseViewHolder> {
    private Context context;
    private List<XietiaoListBean.RowsDTO> list;

    public XietiaoAdapter(Context context, int layoutResId, List<XietiaoListBean.RowsDTO> data) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, XietiaoListBean.RowsDTO bean) {
        TextView lineNameTv = baseViewHolder.getView(R.id.line_name_tv);
        TextView lastCheckTimeTv = baseViewHolder.getView(R.id.last_check_time_tv);
        TextView lastCheckStateTv = baseViewHolder.getView(R.id.last_check_state_tv);
        TextView importCheckStateTv = baseViewHolder.getView(R.id.import_check_state_tv);

        if (bean == null) {
            return;
        }
        lineNameTv.setText(bean.typeName);
        // An empty or null dateTime leaves just the label rather than printing a missing value.
        lastCheckTimeTv.setText("上次检修时间：" + (TextUtils.isNullorEmpty(bean.dateTime) ? "" : bean.dateTime));
        lastCheckStateTv.setText(getCheckResult(bean));
        // Joins addressList and detailedAddress with a comma exactly as they are stored, without
        // reformatting either part.
        importCheckStateTv.setText("详细地址：" + bean.addressList + "," + bean.detailedAddress);
    }

    private Spanny getCheckResult(XietiaoListBean.RowsDTO bean) {
        Spanny text = new Spanny("上次检修结果：");

        // Only the exact string "0" counts as unprocessed; any other value, including null or an
        // empty string, is shown as processed.
        if ("0".equals(bean.processingResults)) {
            text.append(
                    "未处理",
                    new ForegroundColorSpan(Color.parseColor("#FF0000")));
        } else {
            text.append(
                    "已处理",
                    new ForegroundColorSpan(Color.parseColor("#00D619")));
        }

        return text;
    }


}
