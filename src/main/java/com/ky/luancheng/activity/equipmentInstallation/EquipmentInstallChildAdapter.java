/*
 * Feeds a ListView with installation records. Each row shows the device picture, user name, meter
 * number, phone and installation time, plus a code-type label and a status tag taken from
 * bindingStatus. Rows reuse inflated views through ViewHodler. llbianjinew sets whether the
 * signature area is shown and wires the edit, navigate and scrap buttons. A click on any of them
 * reports the button view and row position to the single OnChildItemClickListener, which tells the
 * buttons apart by the view it receives.
 */
package com.ky.luancheng.activity.equipmentInstallation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ky.luancheng.R;
import com.ky.luancheng.model.EmployeeQueryUserBindingRecordBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class EquipmentInstallChildAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list, stored as passed to the constructor; getCount, getItem and getView read it
     * directly.
     */
    private List<EmployeeQueryUserBindingRecordBean.RowsDTO.RowsDTO1> menuList;
    private OnChildItemClickListener onChildItemClickListener;
    private boolean IsEdit = false;

    public EquipmentInstallChildAdapter(Context context, List<EmployeeQueryUserBindingRecordBean.RowsDTO.RowsDTO1> rows) {
        this.context = context;
        this.menuList = rows;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id stays tied to a record only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHodler  viewHodler;
        // Inflation and findViewById run only for a fresh row; a recycled view brings its holder
        // back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.equipmentinstallationrecord_item, null);
            viewHodler = new ViewHodler();
            viewHodler.tvShebeiName = (TextView) view.findViewById(R.id.tv_shebei_name);
            viewHodler.imgShebei = (ImageView) view.findViewById(R.id.img_shebei);
            viewHodler.tvBainji = (TextView) view.findViewById(R.id.tv_bainji);
            // The edit button's original colour list is captured once at inflation. Statuses 0 and
            // 2 restore it after a recycled row was greyed out by status 1 or 3.
            viewHodler.bainjiColors = viewHodler.tvBainji.getTextColors();
            viewHodler.tvName = (TextView) view.findViewById(R.id.tv_name);
            viewHodler.tvYanshou = (TextView) view.findViewById(R.id.tv_yanshou);
            viewHodler.tvNumber = (TextView) view.findViewById(R.id.tv_number);
            viewHodler.tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            viewHodler.tvTime = (TextView) view.findViewById(R.id.tv_time);
            viewHodler.llQianzi = (LinearLayout) view.findViewById(R.id.ll_qianzi);
            viewHodler.tvType = (TextView) view.findViewById(R.id.tv_type);
            viewHodler.tvDaohang = (TextView) view.findViewById(R.id.tv_daohang);
            viewHodler.tvBaofei = (TextView) view.findViewById(R.id.tv_baofei);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) view.getTag();
        }

        EmployeeQueryUserBindingRecordBean.RowsDTO.RowsDTO1 menu = menuList.get(position);
        ImageLoaderUtils.loadImage(context, menu.devicePicture, viewHodler.imgShebei);
        // Only "1" and "2" set the label; any other type leaves the text the view already showed.
        if (menu.type.equals("1")){
            viewHodler.tvType.setText("一码");
        }else if (menu.type.equals("2")){
            viewHodler.tvType.setText("两码");
        }
        // Reset to visible first, because the default branch hides the tag and this view may be
        // reused by a row with a known status.
        viewHodler.tvYanshou.setVisibility(View.VISIBLE);
        // Editing is allowed while a record is pending (0) or needs rectification (2) and locked
        // once it is confirmed (1) or qualified (3). For example, status "1" disables and greys
        // the edit button and shows 已确认 in the main colour.
        switch (menu.bindingStatus) {
//绑定状态 0待确认 1已确认 2需整改 3已合格 999 其他
            case "0":
                viewHodler.tvBainji.setEnabled(true);
                viewHodler.tvBainji.setTextColor(viewHodler.bainjiColors);
                viewHodler.tvYanshou.setText("待确认");
                viewHodler.tvYanshou.setTextColor(ContextCompat.getColor(context, R.color.cheng_color));
                llbianjinew(  menu.bindingStatus, position,  viewHodler);
                break;
            case "1":
                viewHodler.tvBainji.setEnabled(false);
                viewHodler.tvBainji.setTextColor(ContextCompat.getColor(context, R.color.black_hui30));
                viewHodler.tvYanshou.setText("已确认");
                viewHodler.tvYanshou.setTextColor(ContextCompat.getColor(context, R.color.main));
                llbianjinew(  menu.bindingStatus, position,  viewHodler);
                break;
            case "2":
                viewHodler.tvBainji.setEnabled(true);
                viewHodler.tvBainji.setTextColor(viewHodler.bainjiColors);
                viewHodler.tvYanshou.setText("需整改");
                viewHodler.tvYanshou.setTextColor(ContextCompat.getColor(context, R.color.main_zhenggai));
                llbianjinew(  menu.bindingStatus, position,  viewHodler);
                break;
            case "3":
                viewHodler.tvBainji.setEnabled(false);
                viewHodler.tvBainji.setTextColor(ContextCompat.getColor(context, R.color.black_hui30));
                viewHodler.tvYanshou.setText("已合格");
                viewHodler.tvYanshou.setTextColor(ContextCompat.getColor(context, R.color.green));
                llbianjinew(  menu.bindingStatus, position,  viewHodler);
                break;
            // Unknown statuses, 999 included, hide the status tag and leave the edit button's
            // enabled state and colour as the reused view had them.
            default:
                viewHodler.tvYanshou.setVisibility(View.GONE);
                llbianjinew(  menu.bindingStatus, position,  viewHodler);
                break;
    }
        viewHodler.tvName.setText(menu.userName);
        viewHodler.tvNumber.setText(menu.gasMeterNumber);
        viewHodler.tvPhone.setText(menu.phoneNumber);
        viewHodler.tvTime.setText(menu.bindingTime+"安装");

    return view;
}

    /**
     * Statuses 0, 1 and 2 show the signature area, 3 and 999 hide it, and any other value keeps
     * its current visibility. The click listeners are set again on every bind, so the position
     * they report belongs to the row now shown, not to the row the view was first made for.
     */
    private void llbianjinew(String status, int position,ViewHodler viewHodler){
        if (status.equals("0") || status.equals("1") || status.equals("2")){
            viewHodler.llQianzi.setVisibility(View.VISIBLE);
        }else if (status.equals("999") || status.equals("3")){
            viewHodler.llQianzi.setVisibility(View.GONE);
        }
        viewHodler.tvBainji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChildItemClickListener != null) {
                    onChildItemClickListener.onChildItemClick(view, position);
                }
            }
        });

        viewHodler.tvDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChildItemClickListener != null) {
                    onChildItemClickListener.onChildItemClick(view, position);
                }
            }
        });
        viewHodler.tvBaofei.setOnClickListener(view -> onChildItemClickListener.onChildItemClick(view, position));
    }


    /**
     * A later call replaces the earlier listener. Rows already bound pick up the new one, because
     * their click handlers read this field when clicked.
     */
    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }


    public interface OnChildItemClickListener {
        void onChildItemClick(View view, int ItemPosition);
    }

    /**
     * Per-row cache of child views and the edit button's original colours, kept in the row view's
     * tag.
     */
    private class ViewHodler {
        private TextView tvShebeiName;
        private ImageView imgShebei;
        private TextView tvBainji;
        private ColorStateList bainjiColors;
        private TextView tvName;
        private TextView tvYanshou;
        private TextView tvNumber;
        private TextView tvPhone;
        private TextView tvTime;
        private TextView  tvSelfFundedDevice;
        private LinearLayout llQianzi;
        private TextView tvType;
        private TextView tvDaohang;
        private TextView tvBaofei;
    }
}
