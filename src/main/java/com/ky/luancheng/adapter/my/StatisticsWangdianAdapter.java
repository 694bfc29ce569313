/*
 * Binds one per-person statistics row, showing the name, a dispatch-completion count and a
 * description. The total row is highlighted and rows are striped by their postion field. A tap on
 * the name is passed, with that row, to the DeleteListner given at construction.
 */
package com.ky.luancheng.adapter.my;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.MaintenanceEndDataStatisticsBean;

import java.util.List;

public class StatisticsWangdianAdapter extends BaseQuickAdapter<MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO, BaseViewHolder> {
    private List<MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO> list;
    private Context context;
    /**
     * Called from the name's click handler with no null check, so it must be non-null before any
     * name is tapped.
     */
    DeleteListner listner;

    public StatisticsWangdianAdapter(Context context, int layoutResId, List<MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO> data, DeleteListner listner) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.listner=listner;

    }

    @Override
    public void convert(BaseViewHolder holder, final MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO rowsDTO) {
        TextView mTvTime = holder.getView(R.id.tv_time);
        TextView mTvName = holder.getView(R.id.tv_name);
        TextView mTvpwc = holder.getView(R.id.tv_paidanwancheng);
        TextView tv_xuzhenggai = holder.getView(R.id.tv_xuzhenggai);
        LinearLayout ll = holder.getView(R.id.ll);
        if (rowsDTO == null) {
            return;
        }
        // The total row is found by its name here. name.equals throws NullPointerException when
        // name is null. Only the name and count columns are recoloured; the time and description
        // keep whatever colour they already had.
        if (rowsDTO.name.equals("合计")) {
            mTvName.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
            mTvpwc.setTextColor(ContextCompat.getColor(getContext(), R.color.main));

        } else {
            mTvName.setTextColor(ContextCompat.getColor(getContext(), R.color.black30));
            mTvpwc.setTextColor(ContextCompat.getColor(getContext(), R.color.black30));

        }
        // Even postion values get qianhui1 and odd ones get white, counted from the bean field
        // rather than the list position.
        if (rowsDTO.postion % 2 == 0) {
            ll.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.qianhui1));
        } else {
            ll.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        mTvpwc.setText(rowsDTO.dispatchCompletionQuantity + "");
        tv_xuzhenggai.setText(rowsDTO.description + "");
        mTvName.setText(rowsDTO.name+"");
        // A new listener is attached on each bind and captures the final rowsDTO, so a recycled
        // view reports the row it currently shows. The total row is clickable too.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.OnPingjia(rowsDTO);
            }
        });


    }

    /**
     * Callback for taps on a row's name; OnPingjia receives the tapped row's bean.
     */
    public interface DeleteListner {
        void OnPingjia(MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO item);

    }
}
