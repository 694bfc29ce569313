/*
 * Binds each unseen-household record from GetIndoorUnseenListBean into a row showing the address,
 * client name, creation time and a status label. Null or empty text fields are shown as blank
 * rather than passed through.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.GetIndoorUnseenListBean;

import java.util.List;

import static com.ky.luancheng.utils.TextUtils.isNullorEmpty;

public class NotFindHouseAdapter extends BaseQuickAdapter<GetIndoorUnseenListBean.RowsDTO, BaseViewHolder> {

    private Context context;
    private List<GetIndoorUnseenListBean.RowsDTO> dataList;
    public NotFindHouseAdapter(Context context, int layoutResId,
                               List<GetIndoorUnseenListBean.RowsDTO> data) {
        super(layoutResId, data);
        this.context = context;
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetIndoorUnseenListBean.RowsDTO item) {

        TextView addressTv = baseViewHolder.findView(R.id.tv_address);
        TextView nameTv = baseViewHolder.findView(R.id.tv_name);
        TextView timeTv = baseViewHolder.findView(R.id.tv_time);
        TextView typeTv = baseViewHolder.findView(R.id.tv_type);

        // A null item leaves the row's views as they were.
        if (item == null) {
            return;
        }
        // Joins the two address parts with no separator and skips whichever is null or empty. For
        // example, addressList "A,B" with detailedAddress "12" gives "A,B12", and an empty
        // addressList gives just "12". Unlike the other adapters, commas are kept.
        String address;
        if (isNullorEmpty(item.addressList)) {
            if (isNullorEmpty(item.detailedAddress)){
                address = "";
            }else {
                address = item.detailedAddress;
            }
        }else {
            if (isNullorEmpty(item.detailedAddress)){
                address = item.addressList;
            }else {
                address = item.addressList+item.detailedAddress;
            }
        }
        addressTv.setText(address);
        nameTv.setText(isNullorEmpty(item.clientName)?"":item.clientName);
        timeTv.setText(isNullorEmpty(item.createTime)?"":item.createTime);

        // status is compared as a number: only 1 gets the normal label, and every other value
        // shows the completed-check label.
        typeTv.setText(item.status==1?"正常":"完成检测");

    }
}
