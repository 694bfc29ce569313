/*
 * Binds each search result to a row with a checkbox and reports checks and unchecks back through
 * the Listner interface. The zhuisumaid value fixed at construction picks which user fields are
 * shown. It also decides whether the installation-status tag and the checkbox lock apply.
 */
package com.ky.luancheng.activity.equipmentInstallation;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.checkzixing.QueryQrCodeReplacementRecordsInfoBean;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class EquipmentCheckAdapter extends BaseQuickAdapter<QueryQrCodeReplacementRecordsInfoBean, BaseViewHolder> {
    Listner listner;
    String zhuisumaid;

    public EquipmentCheckAdapter(Context context, int layoutResId, List<QueryQrCodeReplacementRecordsInfoBean> data, String zhuisumaid, Listner listner1) {
        super(layoutResId, data);
        this.listner = listner1;
        this.zhuisumaid = zhuisumaid;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryQrCodeReplacementRecordsInfoBean item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_idcode = helper.getView(R.id.tv_idcode);
        TextView tv_number = helper.getView(R.id.tv_number);
        // The listener is removed before setChecked so that restoring a recycled row's state does
        // not fire the previous row's callback into addData or addDel.
        checkBox.setOnCheckedChangeListener(null);
        TextView checkTv = helper.getView(R.id.check_tv);
        if (item == null) return;
        checkBox.setChecked(item.ischenck);
        tv_name.setText(item.userName);
        // Smart-meter rows read phoneNumber, idCard and gasMeterNumber and hide the status tag.
        // Ordinary rows read userTel, userIdNumber and gasMeterNo.
        if ("1".equals(zhuisumaid)) {//智能表

            tv_phone.setText(item.phoneNumber);
            tv_idcode.setText(item.idCard);
            tv_number.setText(item.gasMeterNumber);
            checkTv.setVisibility(View.GONE);
            } else {//普通
                // An empty or "999" binding status means not installed, and the row stays
                // selectable. Any other status shows the green installed tag and disables the
                // checkbox, so the row cannot be picked.
                if (TextUtils.isNullorEmpty(item.bindingStatus) || "999".equals(item.bindingStatus)){
                    checkTv.setText("未安装");
                    checkTv.setBackgroundResource(R.drawable.shape_modify_state_bg_orange3);
                    checkBox.setEnabled(true);
                    }else {
                    checkTv.setText("已安装");
                    checkTv.setBackgroundResource(R.drawable.shape_modify_state_bg_green3);
                    checkBox.setEnabled(false);
                    }
                tv_phone.setText(item.userTel);
                tv_idcode.setText(item.userIdNumber);
                tv_number.setText(item.gasMeterNo);


                }
        // A toggle writes ischenck back to the item so the tick survives rebinding. It then
        // informs the listener and rebinds every row through notifyDataSetChanged.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    item.ischenck = true;
                    checkBox.setChecked(item.ischenck);
                    listner.addData(item);
                } else {
                    item.ischenck = false;
                    checkBox.setChecked(item.ischenck);
                    listner.addDel(item);
                }
                notifyDataSetChanged();
            }
        });


    }

    public interface Listner {
        void addData(QueryQrCodeReplacementRecordsInfoBean obj);

        void addDel(QueryQrCodeReplacementRecordsInfoBean obj);
    }
}
