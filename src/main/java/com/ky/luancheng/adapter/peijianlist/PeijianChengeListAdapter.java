/*
 * Shows the chosen parts with their stock, unit price and quantity. The user can raise a quantity
 * up to stock, lower it to no less than one, or delete the row. Each change is written into the
 * row's DTO and reported to the MoountingsCountListner, and then every row is redrawn with
 * notifyDataSetChanged. setData replaces the whole list.
 */
package com.ky.luancheng.adapter.peijianlist;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.model.MountingsListBean;

import java.util.HashMap;
import java.util.List;

public class PeijianChengeListAdapter extends BaseQuickAdapter<MountingsListBean.RowsDTO, BaseViewHolder> {

    HashMap<Integer, Integer> countMaps = new HashMap<>();
    private List<MountingsListBean.RowsDTO> list;
    MoountingsCountListner listner;
    /**
     * One counter is shared by all rows; each click handler reloads it from its own row's amount
     * before using it, so it holds a meaningful value only within one handler.
     */
    private int count;

    public PeijianChengeListAdapter(int layoutResId, List<MountingsListBean.RowsDTO> data, MoountingsCountListner listner) {
        super(layoutResId, data);
        this.list = list;
        this.listner = listner;
    }


    @Override
    protected void convert(BaseViewHolder helper, MountingsListBean.RowsDTO rowsDTO) {

        TextView tv_mountings_name = helper.getView(R.id.tv_mountings_name);
        TextView tv_kucun_count = helper.getView(R.id.tv_kucun_count);
        TextView tv_danjia = helper.getView(R.id.tv_danjia);
        ImageView img_minus = helper.getView(R.id.img_minus);
        TextView tv_count = helper.getView(R.id.tv_count);
        ImageView img_addition = helper.getView(R.id.img_addition);
        ImageView img_del = helper.getView(R.id.img_del);

        if (rowsDTO == null) {
            return;
        }
        tv_mountings_name.setText(rowsDTO.mountingsName);
        tv_kucun_count.setText("库存: " + rowsDTO.stock);
        tv_danjia.setText("¥" + rowsDTO.unitPrice);

        tv_count.setText("" + rowsDTO.amount);
        count = rowsDTO.amount;

        img_addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload is needed because a later bind of another row overwrites the shared
                // count, so without it the step would start from another part's quantity.
                count = rowsDTO.amount;

                // The quantity rises only while amount is below stock. With stock 3 and amount 2,
                // a tap gives 3; the next tap shows the stock-limit toast and changes nothing.
                if (rowsDTO.stock > count) {
                    Log.d("lhm", rowsDTO.stock + " OnAddition = " + count);
                    count++;
                    tv_count.setText(String.valueOf(count));
                    rowsDTO.amount = count;

                    listner.OnAddition(count, rowsDTO);
                } else {
                    ToastUtils.show("配件库存仅有" + rowsDTO.stock);
                }

                // The full refresh runs even when the limit blocks the change, and every row is
                // rebound from its DTO's amount.
                notifyDataSetChanged();
            }
        });


        img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = rowsDTO.amount;
                // The quantity never drops below 1. From 2 a tap gives 1 and reports OnMinus; from
                // 1 only the toast appears and the listener is not called.
                if (count <= 1) {
                    ToastUtils.show("配件至少选择一个");
                } else {
                    Log.d("lhm", rowsDTO.mountingsName + " OnMinus = " + count);
                    count--;
                    rowsDTO.amount = count;

                    tv_count.setText(String.valueOf(count));
                    listner.OnMinus(count, rowsDTO);
                }
                notifyDataSetChanged();
            }
        });

        // The adapter does not remove the item itself, so the row disappears only if the listener
        // changes the data behind the list.
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.OnDel(rowsDTO);
                notifyDataSetChanged();
            }
        });

    }


    /**
     * setList from the base adapter swaps in the new list and refreshes the display, so any
     * amounts changed on the old DTOs go with them.
     */
    public void setData(List<MountingsListBean.RowsDTO> mountings) {
        list = mountings;
        setList(mountings);
    }

    public interface MoountingsCountListner {

        void OnAddition(int count, MountingsListBean.RowsDTO rowsDTO);

        void OnMinus(int count, MountingsListBean.RowsDTO rowsDTO);

        void OnDel(MountingsListBean.RowsDTO rowsDTO);
    }
}
