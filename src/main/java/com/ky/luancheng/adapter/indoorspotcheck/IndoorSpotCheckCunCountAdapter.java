/*
 * Fills a striped table of spot-check counts per village, one row per DataStatisticsVosDTO.
 * convert shows the total, checked and unchecked counts and the village name. It renders the row
 * whose village is "合计" as a bold totals row and alternates backgrounds by adapter position. A tap
 * on the village name passes that row's DTO to the listener supplied at construction.
 */
package com.ky.luancheng.adapter.indoorspotcheck;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.indoor.SelectIndoorAppInspectionNumBean;

import java.util.List;

public class IndoorSpotCheckCunCountAdapter extends BaseQuickAdapter<SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO, BaseViewHolder> {

    private List<SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO> list;
    private Context context;

    /**
     * Invoked without a null check on each name tap, so the constructor must be given a non-null
     * listener.
     */
    DeleteListner listner;

    public IndoorSpotCheckCunCountAdapter(Context context,int layoutResId, List<SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO> data, DeleteListner listner) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.listner = listner;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsDTO) {
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_yijian_count = holder.getView(R.id.tv_yijian_count);
        TextView tv_weijian_count = holder.getView(R.id.tv_weijian_count);
        LinearLayout ll_item = holder.getView(R.id.ll);

        // Returning on a null item skips all binding, so the reused views keep the previous row's
        // text, colours and click handler.
        if (rowsDTO == null) return;

        // Appending "" converts each count to a String before it is shown, and a null value
        // appears as the text null.
        tv_count.setText(rowsDTO.totalSpotCheckNumber + "");
        tv_yijian_count.setText(rowsDTO.checkedNumber + "");
        tv_weijian_count.setText(rowsDTO.notCheckedNumber + "");
        tv_name.setText(rowsDTO.village + "");

        // Calling equals on the literal is null-safe, so a null village simply takes the
        // ordinary-row branch. Each branch resets every colour and typeface. If it did not, a
        // reused view that once showed the totals row would stay bold. The unchecked column stays
        // red either way.
        if ("合计".equals(rowsDTO.village)){
            tv_count.setTextColor(context.getResources().getColor(R.color.main));
            tv_name.setTextColor(context.getResources().getColor(R.color.main));
            tv_yijian_count.setTextColor(context.getResources().getColor(R.color.main));
            tv_weijian_count.setTextColor(context.getResources().getColor(R.color.red));

            tv_name.setTypeface(null, Typeface.BOLD);
            tv_count.setTypeface(null, Typeface.BOLD);
            tv_yijian_count.setTypeface(null, Typeface.BOLD);
            tv_weijian_count.setTypeface(null, Typeface.BOLD);
        }else{
            tv_count.setTextColor(context.getResources().getColor(R.color.black_30));
            tv_name.setTextColor(context.getResources().getColor(R.color.black_30));
            tv_yijian_count.setTextColor(context.getResources().getColor(R.color.black_30));
            tv_weijian_count.setTextColor(context.getResources().getColor(R.color.red));

            tv_name.setTypeface(null, Typeface.NORMAL);
            tv_count.setTypeface(null, Typeface.NORMAL);
            tv_yijian_count.setTypeface(null, Typeface.NORMAL);
            tv_weijian_count.setTypeface(null, Typeface.NORMAL);
        }

        // Each bind replaces the previous click listener, so the callback always receives the row
        // currently bound to this view.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.OnPingjia(rowsDTO);
            }
        });

        Log.e("convert: ",""+getItemPosition(rowsDTO));
        // Even adapter positions such as 0 and 2 get the huiF5F7FA background and odd ones get
        // white. Setting the colour in both cases clears the stripe a reused view carried from its
        // last row.
        int adapterPosition = holder.getAdapterPosition();

        Log.e("convert: ",""+adapterPosition);
        // alternate row background colours
        if ((adapterPosition%2)==0){
            ll_item.setBackgroundColor(context.getResources().getColor(R.color.huiF5F7FA));
        }else {
            ll_item.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Called with the tapped village row; any navigation or follow-up is left to the implementer.
     */
    public interface DeleteListner {

        void OnPingjia(SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsDTO);

    }

}
