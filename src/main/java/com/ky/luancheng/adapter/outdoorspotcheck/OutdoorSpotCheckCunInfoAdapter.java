/*
 * Binds outdoor inspection points to cards showing the point name, its line and its address under
 * fixed labels, plus a badge for whether the point has been checked. The third table row is hidden
 * on every bind. Tapping the navigation area passes the point's DTO to the listener given at
 * construction.
 */
package com.ky.luancheng.adapter.outdoorspotcheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.outdoor.SelectOutdoorAppInspectionInfoBean;

import java.util.List;

public class OutdoorSpotCheckCunInfoAdapter extends BaseQuickAdapter<SelectOutdoorAppInspectionInfoBean.RowsDTO, BaseViewHolder> {

    private List<SelectOutdoorAppInspectionInfoBean.RowsDTO> list;
    DeleteListner listner;

    public OutdoorSpotCheckCunInfoAdapter(int layoutResId, List<SelectOutdoorAppInspectionInfoBean.RowsDTO> data, DeleteListner listner) {
        super(layoutResId, data);
        this.list = data;
        this.listner = listner;

    }

    @Override
    protected void convert(BaseViewHolder helper, SelectOutdoorAppInspectionInfoBean.RowsDTO item) {

        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_jindu = helper.getView(R.id.tv_jindu);
        TextView tv_table1 = helper.getView(R.id.tv_table1);
        TextView tv_name1 = helper.getView(R.id.tv_name1);
        TextView tv_table2 = helper.getView(R.id.tv_table2);
        TextView tv_name2 = helper.getView(R.id.tv_name2);
        TextView tv_name3 = helper.getView(R.id.tv_name3);

        LinearLayout ll_table3 = helper.getView(R.id.ll_table3);
        // Hiding the third row on every bind, not just once, means a recycled view can never show
        // it.
        ll_table3.setVisibility(View.GONE);
        LinearLayout ll_daohang = helper.getView(R.id.ll_daohang);

        // item is captured by the listener set on this bind, so a tap reports the point currently
        // shown even after the view has been reused for other items.
        ll_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.onClick(item);
            }
        });
        tv_title.setText(item.pointName);
        // The labels are rewritten on each bind along with the values, so the card text does not
        // depend on what the layout or a previous bind left in these views.
        tv_table1.setText("所属线路：");
        tv_name1.setText(item.lineName);
        tv_table2.setText("地址：");
        tv_name2.setText(item.pointLocation);

        // Only "0" and "1" set the badge text and background. Any other value, null included, clears
        // them.
        switch (item.complete == null ? "" : item.complete) {
            case "0":
                tv_jindu.setText("未安检");
                tv_jindu.setBackgroundResource(R.drawable.shape_modify_state_bg_orange3);
                break;

            case "1":
                tv_jindu.setText("已安检");
                tv_jindu.setBackgroundResource(R.drawable.shape_modify_state_bg_green3);
                break;
            default:
                tv_jindu.setText("");
                // Background resource 0 removes the drawable, so an unknown status leaves no
                // orange or green badge behind from a recycled card.
                tv_jindu.setBackgroundResource(0);
                break;
        }


    }

    /**
     * Receives the inspection point whose navigation area was tapped.
     */
    public interface DeleteListner {

        void onClick(SelectOutdoorAppInspectionInfoBean.RowsDTO rowsDTO);
    }

}
