/*
 * Binds equipment inspection rows to a checkbox list, showing each row's equipmentProject and
 * keeping its checked state in the row's own ischenck flag. Toggling a box updates that flag and
 * reports the row to the Listner: addData when checked, addDel when unchecked. It then redraws the
 * whole list so each checkbox matches its flag.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.EueryEquipmentGasSecurityIssuesBean;

import java.util.List;

public class QueryEquipmentGasSecurityIssuesAdapter extends BaseQuickAdapter<EueryEquipmentGasSecurityIssuesBean.RowsDTO, BaseViewHolder> {
    Listner listner;
    public QueryEquipmentGasSecurityIssuesAdapter(Context context, int layoutResId, List<EueryEquipmentGasSecurityIssuesBean.RowsDTO> data,Listner listner) {
        super(layoutResId, data);
        this.listner = listner;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, EueryEquipmentGasSecurityIssuesBean.RowsDTO rowsDTO) {
        CheckBox checkbox = baseViewHolder.getView(R.id.checkbox);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        // Clears any listener left on a recycled view before the setChecked below, so restoring
        // this row's state does not fire the previous row's callback and flip that row's flag.
        checkbox.setOnCheckedChangeListener(null);
        if (rowsDTO == null) {
            return;
        }


        tvName.setText(rowsDTO.equipmentProject);
        checkbox.setChecked(rowsDTO.ischenck);

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 if (isChecked) {
                     rowsDTO.ischenck = true;
                     checkbox.setChecked(rowsDTO.ischenck);
                     listner.addData(rowsDTO);
                 } else  {
                     rowsDTO.ischenck = false;
                     checkbox.setChecked(rowsDTO.ischenck);
                     listner.addDel(rowsDTO);
                 }
                // Rebinding runs convert for each visible row, which detaches the listener before
                // setChecked, so the redraw itself triggers no further addData or addDel calls.
                notifyDataSetChanged();
            }
        });
    }

    public interface Listner {
         public void addData(EueryEquipmentGasSecurityIssuesBean.RowsDTO rowsDTO);
        public void addDel(EueryEquipmentGasSecurityIssuesBean.RowsDTO rowsDTO);
    }
}
