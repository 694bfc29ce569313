/*
 * Read-only list that shows the equipmentProject text of each ProjectIssuesDTOBean in a single
 * TextView, with no selection state or callbacks.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.ProjectIssuesDTOBean;

import java.util.List;

public class QueryEquipmentGasSecurityIssuescheckAdapter extends BaseQuickAdapter<ProjectIssuesDTOBean, BaseViewHolder> {
    public QueryEquipmentGasSecurityIssuescheckAdapter(Context context, int layoutResId, List<ProjectIssuesDTOBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ProjectIssuesDTOBean rowsDTO) {
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        // A null row leaves whatever text a recycled view already held, because the text is only
        // set after this check.
        if (rowsDTO == null) {
            return;
        }
        tvName.setText(rowsDTO.equipmentProject);

    }
}
