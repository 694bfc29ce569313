/*
 * Binds one device-list row. It shows the name, a status badge chosen by deviceStatus, a rounded
 * picture, the user name, the gas meter number and the phone. It also builds an address from
 * region and address. Null or empty text fields are shown as empty strings.
 */
package com.ky.luancheng.adapter.my;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shebei.SelectDevicesListBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class ShebeiItemAdapter extends BaseQuickAdapter<SelectDevicesListBean.RowsDTO, BaseViewHolder> {
    private List<SelectDevicesListBean.RowsDTO> list;


    public ShebeiItemAdapter(int layoutId, List<SelectDevicesListBean.RowsDTO> list) {
        super(layoutId, list);

        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectDevicesListBean.RowsDTO rowsDTO) {
        // Writes an error-level log entry on every bind, which means once for each row drawn.
        Log.e("mShebeiItemAdapter: ","mShebeiItemAdapter");
        ImageView mIvImg = holder.getView(R.id.imv_img);
        TextView mTvName = holder.getView(R.id.tv_name);
        TextView mTvType = holder.getView(R.id.tv_type);
        TextView mTvnameyonghu = holder.getView(R.id.tv_name_yonghu);
        TextView mTvbiaohao = holder.getView(R.id.tv_biaohao);
        TextView mTvpphone = holder.getView(R.id.tv_phone);
        TextView mTvaddress = holder.getView(R.id.tv_address);
        mTvName.setText(rowsDTO.deviceName);
        // A null deviceStatus makes this String switch throw NullPointerException. Codes "1", "2"
        // and "0" map to green online, red alarm and grey offline badges. Both "3" and "999" map
        // to the orange fault badge. Any other code keeps the badge text and background from the
        // view's previous binding.
        switch (rowsDTO.deviceStatus) {
            case "1":
                mTvType.setText("在线");
                mTvType.setBackgroundResource(R.drawable.shape_modify_state_bg_green3);
                break;
            case "2":
                mTvType.setText("报警");
                mTvType.setBackgroundResource(R.drawable.shape_modify_state_bg_red3);
                break;
            case "3":
                mTvType.setText("故障");
                mTvType.setBackgroundResource(R.drawable.shape_modify_state_bg_orange3);
                break;
            case "0":
                mTvType.setText("离线");
                mTvType.setBackgroundResource(R.drawable.shape_modify_state_bg_hui3);
                break;
            case "999":
                mTvType.setText("故障");
                mTvType.setBackgroundResource(R.drawable.shape_modify_state_bg_orange3);
                break;
            default:
                break;
        }
        // Appending "" hands the loader the text "null" instead of null when there is no picture.
        // Corners are rounded with a radius of 20f.
        ImageLoaderUtils.loadRoundCircleImage(getContext(), rowsDTO.devicePicture + "", mIvImg, 20f);
        mTvnameyonghu.setText(TextUtils.isNullorEmpty(rowsDTO.userName) ? "" : rowsDTO.userName);
        mTvbiaohao.setText(TextUtils.isNullorEmpty(rowsDTO.gasMeterNumber) ? "" : rowsDTO.gasMeterNumber);
        mTvpphone.setText(TextUtils.isNullorEmpty(rowsDTO.phoneNumber) ? "" : rowsDTO.phoneNumber);
        // Whatever this line sets is replaced by the branch below, which sets mTvaddress in all
        // four region and address cases.
        mTvaddress.setText(TextUtils.isNullorEmpty(rowsDTO.region) ? "" : rowsDTO.userName);
        // With no region, the row shows the address, or an empty string if there is no address.
        // With a region, the row shows region and address joined with no separator, so region "X"
        // and address "Y" give "XY", or the region alone if there is no address.
        if (TextUtils.isNullorEmpty(rowsDTO.region)) {
            if (!TextUtils.isNullorEmpty(rowsDTO.address)) {
                mTvaddress.setText(rowsDTO.address);
            } else {
                mTvaddress.setText("");
            }
        } else {
            if (!TextUtils.isNullorEmpty(rowsDTO.address)) {
                mTvaddress.setText(rowsDTO.region + rowsDTO.address);
            } else {
                mTvaddress.setText(rowsDTO.region);
            }
        }
    }

}
