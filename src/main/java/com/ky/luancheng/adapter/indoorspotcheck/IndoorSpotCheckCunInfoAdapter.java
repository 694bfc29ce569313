/*
 * Binds household rows of an indoor spot-check list. Each row shows the meter number as its title,
 * a status tag derived from the complete field, the user's name and phone, and a line made of
 * region plus address. Tapping the ll_daohang area passes the row's RowsDTO to the listener given
 * to the constructor.
 */
package com.ky.luancheng.adapter.indoorspotcheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.indoor.SelectIndoorAppInspectionInfoBean;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class IndoorSpotCheckCunInfoAdapter extends BaseQuickAdapter<SelectIndoorAppInspectionInfoBean.RowsDTO, BaseViewHolder> {

    private List<SelectIndoorAppInspectionInfoBean.RowsDTO> list;

    DeleteListner listner;

    public IndoorSpotCheckCunInfoAdapter(int layoutResId, List<SelectIndoorAppInspectionInfoBean.RowsDTO> data, DeleteListner deleteListner) {
        super(layoutResId, data);
        this.list = data;
        this.listner = deleteListner;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectIndoorAppInspectionInfoBean.RowsDTO info) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_jindu = holder.getView(R.id.tv_jindu);
        TextView tv_name1 = holder.getView(R.id.tv_name1);
        TextView tv_name2 = holder.getView(R.id.tv_name2);
        TextView tv_name3 = holder.getView(R.id.tv_name3);

        LinearLayout ll_daohang = holder.getView(R.id.ll_daohang);
        ll_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a non-null listener is required for the tap to
                // work.
                listner.onClick(info);
            }
        });

        // A null or empty meter number leaves the title blank instead of showing the "户号：" label
        // with nothing after it.
        tv_title.setText(TextUtils.isNullorEmpty(info.gasMeterNumber)?"":"户号："+info.gasMeterNumber);
        // Only "0" and "1" set the text and background. Any other value, null included, clears
        // them.
        switch (info.complete == null ? "" : info.complete) {
            case "0":
                tv_jindu.setText("未安检");
                tv_jindu.setBackgroundResource(R.drawable.shape_modify_state_bg_orange3);
                break;
            case "1":
                tv_jindu.setText("已安检");
                tv_jindu.setBackgroundResource(R.drawable.shape_modify_state_bg_green3);
                break;
            // Clearing the text and using background resource 0 matters for reused views, which
            // would otherwise keep the previous row's orange or green tag.
            default:
                tv_jindu.setText("");
                tv_jindu.setBackgroundResource(0);
                break;
        }
        tv_name1.setText(info.userName);
        tv_name2.setText(info.phoneNumber);

        // region is split on commas and the resulting array goes to TextUtils.splitPinjin, with
        // address appended directly and no separator. region must be non-null because split is
        // called on it.
        tv_name3.setText(TextUtils.splitPinjin(info.region.split(",")) + info.address);

    }

    public interface DeleteListner {

        /**
         * Receives the row whose ll_daohang area was tapped.
         */
        void onClick(SelectIndoorAppInspectionInfoBean.RowsDTO info);

    }

}
