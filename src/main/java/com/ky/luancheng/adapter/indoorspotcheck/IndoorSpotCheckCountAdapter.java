/*
 * Fills a striped statistics table of spot-check counts per countryside, with one row per
 * DataStatisticsVosDTO. convert writes the total, checked and unchecked counts and the name. It
 * styles a row whose countryside is "合计" as the bold totals row and picks the background from the
 * adapter position. Tapping a row's name hands that row's DTO to the listener given to the
 * constructor.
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
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class IndoorSpotCheckCountAdapter extends BaseQuickAdapter<SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO, BaseViewHolder> {
    private Context context;
    private List<SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO>  list;

    /**
     * Called from the name click without a null check, so the constructor must receive a non-null
     * listener or a tap will throw.
     */
    DeleteListner listner;

    public IndoorSpotCheckCountAdapter(Context context,int layoutResId, List<SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO> data, DeleteListner listner) {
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

        // A null item returns before any text, colour or click handler is set, so the views keep
        // whatever a recycled row last showed.
        if (rowsDTO == null) return;

        tv_count.setText(rowsDTO.totalSpotCheckNumber);
        tv_yijian_count.setText(rowsDTO.checkedNumber);
        tv_weijian_count.setText(rowsDTO.notCheckedNumber);
        tv_name.setText(rowsDTO.countryside + "");


      // The null-or-empty test runs first, so equals is never called on a null countryside. Both
      // branches set every colour and typeface because item views are reused. Without the else
      // branch, a row bound after the totals row would stay bold and in the main colour. The
      // unchecked count is red in both cases.
      if (!TextUtils.isNullorEmpty(rowsDTO.countryside) && rowsDTO.countryside.equals("合计")){
          tv_count.setTextColor(context.getResources().getColor(R.color.main));
          tv_name.setTextColor(context.getResources().getColor(R.color.main));
          tv_yijian_count.setTextColor(context.getResources().getColor(R.color.main));
          tv_weijian_count.setTextColor(context.getResources().getColor(R.color.red));

          tv_name.setTypeface(null, Typeface.BOLD);
          tv_count.setTypeface(null, Typeface.BOLD);
          tv_yijian_count.setTypeface(null, Typeface.BOLD);
          tv_weijian_count.setTypeface(null, Typeface.BOLD);
      }else {
          tv_count.setTextColor(context.getResources().getColor(R.color.black_30));
          tv_name.setTextColor(context.getResources().getColor(R.color.black_30));
          tv_yijian_count.setTextColor(context.getResources().getColor(R.color.black_30));
          tv_weijian_count.setTextColor(context.getResources().getColor(R.color.red));

          tv_name.setTypeface(null, Typeface.NORMAL);
          tv_count.setTypeface(null, Typeface.NORMAL);
          tv_yijian_count.setTypeface(null, Typeface.NORMAL);
          tv_weijian_count.setTypeface(null, Typeface.NORMAL);
      }

        // A fresh listener is attached on every bind and replaces the old one, so a reused view
        // always reports the row it currently shows.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.OnPingjia(rowsDTO);
            }
        });

        Log.e("convert: ",""+getItemPosition(rowsDTO));
        // Stripes follow the adapter position: positions 0 and 2 get the huiF5F7FA fill and 1 and
        // 3 get white. Both branches set a colour so that a reused row does not keep its old
        // stripe.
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
     * Receives the DTO of the row whose name was tapped; the adapter does nothing else on that
     * click.
     */
    public interface DeleteListner {

        void OnPingjia(SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsDTO);

    }

}
