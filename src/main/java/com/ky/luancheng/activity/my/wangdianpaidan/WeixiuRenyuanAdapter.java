/*
 * Binds maintenance-staff rows to item views and makes their checkboxes behave as a single choice.
 * Each row's isDefault flag decides its checkbox. convert applies that flag while no listener is
 * attached. When the user changes a box, the listener rewrites the flags, records selectedRow,
 * reports the change through DeleteListner and posts a full refresh, so every other box is rebound
 * from its cleared flag.
 */
package com.ky.luancheng.activity.my.wangdianpaidan;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.MaintenanceBusinessOutletsBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class WeixiuRenyuanAdapter extends BaseQuickAdapter<MaintenanceBusinessOutletsBean.RowsDTO, BaseViewHolder> {
    /**
     * Receives every user check change; in this screen the hosting activity implements it to track
     * the pick.
     */
    DeleteListner listner;
    /**
     * The List reference given to the constructor; the checked-change listener clears isDefault on
     * every row in it.
     */
    List<MaintenanceBusinessOutletsBean.RowsDTO> list;
    private Context context;
    /**
     * The row checked most recently, reset to null when that same row is unchecked.
     */
    private MaintenanceBusinessOutletsBean.RowsDTO selectedRow;


    public WeixiuRenyuanAdapter(Context context, int layout, List<MaintenanceBusinessOutletsBean.RowsDTO> address, DeleteListner listner) {
        super(layout, address);
        list = address;
        this.listner = listner;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, final MaintenanceBusinessOutletsBean.RowsDTO item) {
        TextView tv_title = holder.getView(R.id.tv_title);
        ImageView cover_iv = holder.getView(R.id.cover_iv);
        TextView tv_content = holder.getView(R.id.tv_content);
        CheckBox checkBox = holder.findView(R.id.checkbox);
        TextView tv_phone =holder. findView(R.id.tv_phone);
        // A null row returns after the views are looked up, so a recycled holder keeps whatever it
        // showed before.
        if (item == null) {
            return;
        }
        tv_title.setText(item.fullName);
        tv_content.setText(item.businessOutletsName);
        tv_phone.setText("联系电话："+item.cellPhoneNumber);
        // Loads the avatar with an empty image address and a corner radius of 20.
        ImageLoaderUtils.loadRoundCircleImage(context, "", cover_iv, 20.0f);

        //CheckBox默认选中逻辑
        // 清除可能的之前的监听器
        checkBox.setOnCheckedChangeListener(null);
        // The listener was detached just above, so this setChecked on a recycled holder cannot
        // fire OncheckBox for a row the user never touched.
        if (item.isDefault) {
            checkBox.setChecked(true);
        } else if (!item.isDefault){
            checkBox.setChecked(false);
        }

        //最终监听选中后执行操作方法
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking clears every flag in list before setting this row's flag, which leaves
                // at most one row with isDefault set.
                if (isChecked) {
                    // 当前项被选中时，取消其他项的选中
                    for (MaintenanceBusinessOutletsBean.RowsDTO current : list) {
                        current.isDefault = false;
                    }
                    item.isDefault = true; // 设置当前项为选中
                    selectedRow = item; // 更新选中的行
                } else {
                    item.isDefault = false; // 当前项被取消选中
                    if (selectedRow == item) {
                        selectedRow = null; // 没有选中项
                    }
                }

                // In both branches item.isDefault already equals isChecked, so this call does not
                // change the state and does not fire the listener again.
                checkBox.setChecked(item.isDefault);

                listner.OncheckBox(buttonView, isChecked, item);
                // The refresh is posted instead of run inside the click callback, so the other
                // rows rebind from their cleared flags once the current event has finished.
                postNotifyDataSetChanged();
            }
        });
    }

    private void postNotifyDataSetChanged() {
        RecyclerView recyclerView = getRecyclerView();
        // With no attached RecyclerView, nothing is refreshed; the flags are still updated.
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface DeleteListner {
        void OncheckBox(CompoundButton buttonView, boolean isChecked, MaintenanceBusinessOutletsBean.RowsDTO address);
    }
}
