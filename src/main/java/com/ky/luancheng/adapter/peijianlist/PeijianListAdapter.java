/*
 * Lists parts with a checkbox and a quantity stepper. Checking or unchecking a row stores the
 * state in its DTO and calls addData or addDel on the listener. The plus and minus buttons keep
 * the DTO's amount between 1 and stock and report through OnAddition and OnMinus. Every change
 * ends with notifyDataSetChanged, so rows are rebound from the DTOs, and setData replaces the
 * whole list.
 */
package com.ky.luancheng.adapter.peijianlist;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.model.MountingsListBean;

import java.util.HashMap;
import java.util.List;

public class PeijianListAdapter extends BaseQuickAdapter<MountingsListBean.RowsDTO, BaseViewHolder> {

    HashMap<Integer, Integer> countMaps = new HashMap<>();
    MoountingsCountListner listner;
    /**
     * Shared by all rows and reloaded from the row's amount at the start of each click, so a later
     * bind of another row cannot skew a step.
     */
    private int count;
    private List<MountingsListBean.RowsDTO> list;

    public PeijianListAdapter(int layoutResId, List<MountingsListBean.RowsDTO> data, MoountingsCountListner listner) {
        super(layoutResId, data);
        this.list = data;
        this.listner = listner;
    }


    @Override
    protected void convert(BaseViewHolder helper, MountingsListBean.RowsDTO rowsDTO) {

        TextView tv_mountings_name = helper.getView(R.id.tv_mountings_name);
        TextView tv_kucun_count = helper.getView(R.id.tv_kucun_count);
        TextView tv_danjia = helper.getView(R.id.tv_danjia);
        CheckBox cb = helper.getView(R.id.checkbox);
        ImageView img_minus = helper.getView(R.id.img_minus);
        TextView tv_count = helper.getView(R.id.tv_count);
        ImageView img_addition = helper.getView(R.id.img_addition);

        // The old listener is removed before setChecked, otherwise restoring a recycled view's
        // state would fire it and report the previous row's part as added or deleted.
        cb.setOnCheckedChangeListener(null);

        if (rowsDTO == null) {
            return;
        }

        Log.e("onSuccess: ", rowsDTO.check + ",,,");
        // The box is restored from rowsDTO.check on each bind, so the selection lives in the DTO
        // and survives recycling and full refreshes.
        cb.setChecked(rowsDTO.check);

        tv_mountings_name.setText(rowsDTO.mountingsName);
        tv_kucun_count.setText("库存: " + rowsDTO.stock);
        tv_danjia.setText("¥" + rowsDTO.unitPrice);


        tv_count.setText(rowsDTO.amount + "");


        cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // setChecked with the value the box already holds does not fire the listener
                    // again, so setting it here does not loop back into this handler.
                    rowsDTO.check = true;
                    cb.setChecked(rowsDTO.check);
                    listner.addData(rowsDTO);
                } else {
                    rowsDTO.check = false;
                    cb.setChecked(rowsDTO.check);
                    listner.addDel(rowsDTO);
                }
                // The rebind this triggers clears the listener before calling setChecked, so
                // redrawing the rows reports no further add or delete.
                notifyDataSetChanged();
            }
        });

        img_addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = rowsDTO.amount;

                // The quantity can change whether or not the row is checked. With stock 5, an
                // amount of 4 becomes 5; at 5 the toast names the stock and the amount stays the
                // same.
                if (rowsDTO.stock > count) {
                    Log.d("lhm", rowsDTO.stock + " OnAddition = " + count);
                    count++;
                    tv_count.setText(String.valueOf(count));
                    rowsDTO.amount = count;
                    listner.OnAddition(count, rowsDTO);
                } else {
                    ToastUtils.show("配件库存仅有" + rowsDTO.stock);
                }


                notifyDataSetChanged();

            }
        });


        img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = rowsDTO.amount;
                // A quantity of 1 is the floor. Tapping minus at 1 shows a toast and skips
                // OnMinus, while 3 steps down to 2 and is reported.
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

    }


    /**
     * setList from the base adapter replaces the shown rows. Their checkboxes then follow the new
     * DTOs' check flags, not the previous selection.
     */
    public void setData(List<MountingsListBean.RowsDTO> mountings) {
        list = mountings;
        setList(mountings);
    }

    /**
     * addData and addDel receive the row after its check flag has already been set to true or
     * false. OnAddition and OnMinus receive the new amount together with the row.
     */
    public interface MoountingsCountListner {

        void OnAddition(int count, MountingsListBean.RowsDTO rowsDTO);

        void OnMinus(int count, MountingsListBean.RowsDTO rowsDTO);

        void addData(MountingsListBean.RowsDTO rowsDTO);

        void addDel(MountingsListBean.RowsDTO rowsDTO);
    }
}
