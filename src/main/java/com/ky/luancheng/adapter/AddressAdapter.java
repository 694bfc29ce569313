/*
 * Binds each shipping-address row with the name, the phone and the two address parts joined
 * without a separator, plus a default checkbox driven by isDefault. The delete, edit and checkbox
 * actions are all forwarded to the DeleteListner given at construction, which must be non-null by
 * the time any of them fires.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.address.AddressListBean;

import java.util.List;

/**
 * 收货地址列表适配器
 *
 */
public class AddressAdapter extends BaseQuickAdapter<AddressListBean.RowsDTO, BaseViewHolder> {
    List<AddressListBean.RowsDTO> list;
    DeleteListner listner;

    public AddressAdapter(Context context, int listitem, List<AddressListBean.RowsDTO> list, DeleteListner listner) {
        super(listitem, list);
        this.list = list;
        this.listner = listner;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressListBean.RowsDTO address) {
        TextView tvName = (TextView) baseViewHolder.findView(R.id.tv_name);
        TextView tvPhonenum = (TextView) baseViewHolder.findView(R.id.tv_phonenum);
        TextView tvAddress = (TextView) baseViewHolder.findView(R.id.tv_address);
        ImageView ivDelete = (ImageView) baseViewHolder.findView(R.id.iv_delete_address);
        ImageView ivRevise = (ImageView) baseViewHolder.findView(R.id.iv_revise);
        CheckBox checkBox = (CheckBox) baseViewHolder.findView(R.id.checkbox);
        tvName.setText(address.userName);
        tvPhonenum.setText(address.phone);
        tvAddress.setText(address.addressList + address.detailedAddress);
        // The old listener is cleared before the checked state is set, so binding a recycled row
        // does not report a change for the previous address through OncheckBox.
        checkBox.setOnCheckedChangeListener(null);
        // Only "1" and "0" are handled; any other value, including null, leaves the checkbox in
        // whatever state the recycled view had.
        if ("1".equals(address.isDefault)) {
            checkBox.setChecked(true);
        } else if ("0".equals(address.isDefault)) {
            checkBox.setChecked(false);
        }
        ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listner.OnAddressDelete(address);
            }
        });
        ivRevise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.OnRevise(address);
            }
        });
        // Set after the checked state, so only later changes, such as a user tap, reach OncheckBox
        // with this row's address.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                listner.OncheckBox(buttonView, isChecked, address);


            }

        });
    }

    /**
     * Callbacks for the row actions; each one receives the item of the bound row.
     */
    public interface DeleteListner {
        void OnAddressDelete(AddressListBean.RowsDTO list);

        void OnRevise(AddressListBean.RowsDTO list);

        void OncheckBox(CompoundButton buttonView, boolean isChecked, AddressListBean.RowsDTO list);
    }
}
