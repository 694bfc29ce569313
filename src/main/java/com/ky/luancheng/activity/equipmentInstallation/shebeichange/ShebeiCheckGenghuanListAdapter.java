/*
 * Binds each device replacement record to the item layout. It shows the device id with a label,
 * the user name, the gas meter number, the phone number and the replacement time with a suffix,
 * and loads the device picture through ImageLoaderUtils.
 */
package com.ky.luancheng.activity.equipmentInstallation.shebeichange;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.shebei.QueryDeviceReplacementRecordsBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class ShebeiCheckGenghuanListAdapter extends BaseQuickAdapter<QueryDeviceReplacementRecordsBean.RowsDTO, BaseViewHolder> {

	private List<QueryDeviceReplacementRecordsBean.RowsDTO> list;

	public ShebeiCheckGenghuanListAdapter(int layoutResId, List<QueryDeviceReplacementRecordsBean.RowsDTO> data) {
		super(layoutResId, data);
		list = data;
	}

	/**
	 * BaseQuickAdapter calls this for each bound row. Each view is looked up by id on every call,
	 * and the record's fields are written as they are, apart from the label added before the
	 * device id and the "更换" suffix added after bindingTime.
	 */
	@Override
	protected void convert(BaseViewHolder baseViewHolder, QueryDeviceReplacementRecordsBean.RowsDTO dataListDTO) {
		// 获取控件
		TextView tv_divice = baseViewHolder.getView(R.id.tv_divice);
		ImageView img_shebei = baseViewHolder.getView(R.id.img_shebei);
		TextView tv_name = baseViewHolder.getView(R.id.tv_name);
		TextView tv_number = baseViewHolder.getView(R.id.tv_number);
		TextView tv_phone = baseViewHolder.getView(R.id.tv_phone);
		TextView tv_time = baseViewHolder.getView(R.id.tv_time);
		tv_divice.setText("设备编号："+dataListDTO.deviceId);
		tv_name.setText(dataListDTO.userName);
		tv_number.setText(dataListDTO.gasMeterNumber);
		tv_phone.setText(dataListDTO.phoneNumber);
		tv_time.setText(dataListDTO.bindingTime+"更换");
		ImageLoaderUtils.
				loadImage(getContext(),dataListDTO.devicePicture
						,img_shebei);
	}
}
