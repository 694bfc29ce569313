/*
 * Binds per-line spot-check counts (total, checked, not checked) to table rows. A row whose line
 * name is the total label "合计" is drawn bold in the main colour, and other rows are drawn in
 * normal grey. Rows are shaded by even or odd adapter position. Tapping the name passes the row's
 * DTO to the DeleteListner given at construction, through OnPingjia.
 */
package com.ky.luancheng.adapter.outdoorspotcheck;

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

public class OutdoorSpotCheckCountAdapter extends BaseQuickAdapter<SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO, BaseViewHolder> {

    private List<SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO> list;
    private Context context;
    DeleteListner listner;

    public OutdoorSpotCheckCountAdapter(Context context, int layoutResId, List<SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO> data, DeleteListner listner) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.listner = listner;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsDTO) {

        TextView tv_count = helper.getView(R.id.tv_count);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_yijian_count = helper.getView(R.id.tv_yijian_count);
        TextView tv_weijian_count = helper.getView(R.id.tv_weijian_count);

        LinearLayout ll = helper.getView(R.id.ll);

        // The early return comes after the view lookups but before any text or style is set, so a
        // null item leaves the row showing whatever a recycled view last held.
        if (rowsDTO == null) {
            return;
        }

        // Concatenating with "" hands setText a CharSequence whatever the field type, so a numeric
        // count is never taken as a string resource id.
        tv_count.setText("" + rowsDTO.totalSpotCheckNumber);

        tv_yijian_count.setText("" + rowsDTO.checkedNumber);
        tv_weijian_count.setText("" + rowsDTO.notCheckedNumber);
        tv_name.setText("" + rowsDTO.lineName);

        // Both branches set every colour and typeface because views are recycled, and leaving one
        // out would carry the total row's bold styling into an ordinary row. lineName must not be
        // null here, since equals is called on it.
        if (rowsDTO.lineName.equals("合计")) {
            tv_count.setTextColor(context.getResources().getColor(R.color.main));
            tv_name.setTextColor(context.getResources().getColor(R.color.main));

            tv_yijian_count.setTextColor(context.getResources().getColor(R.color.main));
            tv_weijian_count.setTextColor(context.getResources().getColor(R.color.red));

            tv_name.setTypeface(null, Typeface.BOLD);
            tv_count.setTypeface(null, Typeface.BOLD);

            tv_yijian_count.setTypeface(null, Typeface.BOLD);
            tv_weijian_count.setTypeface(null, Typeface.BOLD);
        } else {
            tv_count.setTextColor(context.getResources().getColor(R.color.black_30));
            tv_name.setTextColor(context.getResources().getColor(R.color.black_30));

            tv_yijian_count.setTextColor(context.getResources().getColor(R.color.black_30));
            tv_weijian_count.setTextColor(context.getResources().getColor(R.color.red));

            tv_name.setTypeface(null, Typeface.NORMAL);
            tv_count.setTypeface(null, Typeface.NORMAL);

            tv_yijian_count.setTypeface(null, Typeface.NORMAL);
            tv_weijian_count.setTypeface(null, Typeface.NORMAL);
        }
        // A fresh listener is attached on every bind, so a tap reports the item currently shown
        // rather than one from an earlier use of this recycled view.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.OnPingjia(rowsDTO);
            }
        });

        Log.e("convert: ",getItemPosition(rowsDTO)+"");
        // The background alternates on this position: positions 0, 2 and 4 get the grey F5F7FA
        // colour, and 1, 3 and 5 get white. Both cases are set so a recycled row never keeps the
        // wrong shade.
        int index = helper.getAdapterPosition();
        Log.e("convert: ",index+"");
        // alternate row backgrounds
        if(index%2==0)
            ll.setBackgroundColor(context.getResources().getColor(R.color.huiF5F7FA));
        else
            ll.setBackgroundColor(context.getResources().getColor(R.color.white));

    }

    /**
     * Callback to the code that owns the list; OnPingjia receives the DTO of the row whose name
     * was tapped.
     */
    public interface DeleteListner {

        void OnPingjia(SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsDTO);
    }

}
