/*
 * Shows construction-team statistics rows in a list. The adapter is given its row list and a
 * callback when it is built. For each row, convert fills the name, two-code count and
 * rectification-required count, and makes a tap on the name pass that row to the callback.
 */
package com.ky.luancheng.adapter.tongji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.tongji.ConstructionTeamStatisticsBean;

import java.util.List;

public class ConstructionTeamStatisticsAdapter extends BaseQuickAdapter<ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO, BaseViewHolder> {
    private List<ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO> list;
    private Context context;
    DeleteListner listner;


    /**
     * The list goes to the base adapter as its data. listner is called on every name tap, so it
     * must not be null.
     */
    public ConstructionTeamStatisticsAdapter(Context context, int layoutResId, List<ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO> list, DeleteListner listner) {
        super(layoutResId, list);
        this.list = list;
        this.context = context;
        this.listner = listner;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO rowsDTO) {
        TextView tv_time, tv_name, tv_liangma, tv_xuzhenggai;
        tv_time = helper.getView(R.id.tv_time);
        tv_name = helper.getView(R.id.tv_name);
        tv_liangma = helper.getView(R.id.tv_liangma);
        tv_xuzhenggai = helper.getView(R.id.tv_xuzhenggai);
        // A null row returns before any text or listener is set, so a recycled item keeps what it
        // last showed.
        if (rowsDTO == null) {
            return;
        }

        // Appending "" turns each field into a string; a null field shows as the text "null".
        tv_liangma.setText(rowsDTO.twoCodeNumber + "");
        tv_xuzhenggai.setText(rowsDTO.rectificationRequired + "");
        tv_name.setText(rowsDTO.fullName + "");
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row bound here is captured, so rebinding the view replaces the listener with
                // one for the new row.
                listner.OnPingjia(rowsDTO);
            }
        });
    }

    public interface DeleteListner {
        void OnPingjia(ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO rowsDTO);
    }

}
