/*
 * Binds a list of installation records to list rows built from the
 * equipmentinstallationrecord_qiye_item layout. getView inflates a row only when no recycled view
 * is given, and keeps the looked-up child views in a ViewHodler stored as the row's tag. Each row
 * shows the device picture, a title made from category and work order id, the company, the region,
 * the work order number and a reformatted creation time.
 */
package com.ky.luancheng.activity.equipmentInstallation.qiye;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ky.luancheng.R;
import com.ky.luancheng.model.EmployeeQueryQiyeRecordBean;
import com.ky.luancheng.utils.DateUtils;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class EquipmentInstallChildQiyeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Assigned straight from the constructor argument, so the adapter reads the caller's list;
     * getCount and getView always reflect its current contents.
     */
    private List<EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1> menuList;
    private OnChildItemClickListener onChildItemClickListener;
    private boolean IsEdit = false;

    public interface OnChildItemClickListener {
        void onChildItemClick(View view, int position);
    }

    public EquipmentInstallChildQiyeAdapter(Context context,
                                            List<EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    /**
     * 设置子项点击事件
     *
     * @param onChildItemClickListener
     */
    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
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
        // The position doubles as the id, so ids follow list order rather than identifying a
        // record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler viewHodler;
        // A recycled convertView already carries its holder as a tag, so inflating and
        // findViewById run once per row view, not once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.equipmentinstallationrecord_qiye_item, null);
            viewHodler = new ViewHodler();
            viewHodler.imgShebei=convertView.findViewById(R.id.img_shebei);

            viewHodler.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHodler.tvQiye = convertView.findViewById(R.id.tv_qiye);
            viewHodler.Address = convertView.findViewById(R.id.address);

            viewHodler.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHodler.tvGongdan = convertView.findViewById(R.id.tv_gongdan);
            viewHodler.tvType = convertView.findViewById(R.id.tv_type);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1 record = menuList.get(position);
        ImageLoaderUtils.loadImage(context,record.devicePicture, viewHodler.imgShebei);
        // With category "A" and work order "12" the title is "A_12"; when TextUtils.isNullorEmpty
        // reports the category, the title is just "12" with no separator.
        viewHodler.tvName.setText((TextUtils.isNullorEmpty(record.deviceCategory)?"":record.deviceCategory+"_")+record.workOrderId);
        viewHodler.tvQiye.setText(record.companyName);
        viewHodler.Address.setText(record.region);
        viewHodler.tvGongdan.setText("工单号："+record.workOrderId);

        // 要转换的时间格式
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            String s = DateUtils.getTimenew(sdf1.parse(record.createdAt));
            Log.e("getView: ", s);
            viewHodler.tvTime.setText(s);


        } catch (ParseException e) {
            e.printStackTrace();
            // Clearing the text matters because the row may be recycled and would otherwise still
            // show another record's time.
            viewHodler.tvTime.setText("");
        }



        return convertView;
    }

    /**
     * Caches child views of one row so rebinding a recycled row skips view lookups.
     */
    private class ViewHodler {
        private ImageView imgShebei;//图标
        private TextView tvName;//名称
        private TextView tvQiye;//企业
        private TextView Address;//地址
        private LinearLayout llBainjiziliao;//编辑
        private TextView tvTime;//时间
        private TextView tvGongdan;//工单
        private TextView tvType;//标签
    }
}
