/*
 * Binds one inspection-point row per item, showing the point name, finish time, report status,
 * normal or abnormal status and location text, plus a locate view. convert fills the views and
 * wires the locate view to the DeleteListner passed to the constructor, which receives that row's
 * item. Two helpers turn integer flags into coloured labels.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.PointListBean;
import com.ky.luancheng.utils.Spanny;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class OutdoorUpdateSpotAdapter extends BaseQuickAdapter<PointListBean.RowsDTO, BaseViewHolder> {
    private List<PointListBean.RowsDTO> list;
    private Context context;

    /**
     * The listener is stored for every row's locate click, so it must be non-null by the time a
     * row is clicked.
     */
    public OutdoorUpdateSpotAdapter(Context context, int layoutResId, List<PointListBean.RowsDTO> data, DeleteListner listner) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.listner = listner;
    }

    @Override
    protected void convert(BaseViewHolder holder, PointListBean.RowsDTO item) {
        TextView tvSpotName = holder.getView(R.id.spot_name_tv);
        TextView tvTime = holder.getView(R.id.time_tv);
        TextView tvCheckState = holder.getView(R.id.check_state_tv);
        TextView tvAddress = holder.getView(R.id.tv_address);
        TextView tvCheckSpot = holder.getView(R.id.check_spot_tv);
        TextView tvDingwei = holder.getView(R.id.tv_dingwei);


        if (item == null) return;

        tvSpotName.setText(item.pointName);

        // A null or empty finishTime becomes "", so the time view is blanked rather than left
        // holding text from another item.
        String time = TextUtils.isNullorEmpty(item.finishTime) ? "" : item.finishTime;

        tvTime.setText(time);
        tvCheckSpot.setText(getSpotCheckResult(item));
        tvCheckState.setText(getCheckResult(item));

        String pointLocation = TextUtils.isNullorEmpty(item.pointLocation) ? "" : item.pointLocation;
        tvAddress.setText(pointLocation);

        // The lambda captures this bind's item, so a click reports the item the row last showed.
        tvDingwei.setOnClickListener(view -> {
            listner.Ondinwei(item);
        });
    }

    /**
     * A status of 1 shows red 未上报. Every other value shows green 已上报.
     */
    private Spanny getSpotCheckResult(PointListBean.RowsDTO info) {
        Spanny spanny = new Spanny("");
        if (info.status == 1)
            spanny.append("未上报", new ForegroundColorSpan(Color.parseColor("#FF0000")));
        else
            spanny.append("已上报", new ForegroundColorSpan(Color.parseColor("#00D619")));
        return spanny;
    }

    /**
     * An isNormal of 1 shows red 不正常. Any other value, such as 0, shows green 正常.
     */
    private Spanny getCheckResult(PointListBean.RowsDTO info) {
        Spanny spanny = new Spanny("");
        if (info.isNormal == 1)
            spanny.append("不正常", new ForegroundColorSpan(Color.parseColor("#FF0000")));
        else
            spanny.append("正常", new ForegroundColorSpan(Color.parseColor("#00D619")));

        return spanny;
    }


    // 得到接口对象
    DeleteListner listner;

    // 定位按钮点击回调
    public interface DeleteListner {
        /**
         * Receives the item of the row whose locate view was clicked.
         */
        void Ondinwei(PointListBean.RowsDTO infoBean);
    }

}
