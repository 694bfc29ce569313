/*
 * Binds one binding record. It shows the device name and picture, the user fields after fixed
 * Chinese labels, the binding time, and a status label. The status label's text and colour both
 * come from the deviceStatus code.
 */
package com.ky.luancheng.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.QueryUserBindingRecordsBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class QueryUserBindingRecordsChildAdapter extends BaseQuickAdapter<QueryUserBindingRecordsBean.RowsDTO.RowsDTONew, BaseViewHolder> {
    private List<QueryUserBindingRecordsBean.RowsDTO.RowsDTONew> list;
    public QueryUserBindingRecordsChildAdapter( int layoutId,  List<QueryUserBindingRecordsBean.RowsDTO.RowsDTONew> list) {
        super(layoutId,list);
        this.list = list;
    }
    @Override
    protected void convert(BaseViewHolder holder, QueryUserBindingRecordsBean.RowsDTO.RowsDTONew rowsDTO) {
         TextView tv_sehbei_name = holder.getView(R.id.tv_sehbei_name);
        ImageView imv_iv = holder.getView(R.id.img_iv);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_phone = holder.getView(R.id.tv_phone);
        TextView tv_idcode = holder.getView(R.id.tv_idcode);
        TextView tv_ranqi_code = holder.getView(R.id.tv_ranqi_code);
        // String.valueOf turns a null deviceName into the text "null".
        tv_sehbei_name.setText(String.valueOf(rowsDTO.deviceName));
        ImageLoaderUtils.loadImage(getContext(), rowsDTO.devicePicture, imv_iv);
        tv_name.setText("姓名："+ rowsDTO.userName);
        tv_phone.setText("表号："+rowsDTO.userIdNumber);
        tv_idcode.setText("手机号："+rowsDTO.userTel);
        tv_ranqi_code.setText(rowsDTO.bindingTime);

        // Switching on a String throws NullPointerException when deviceStatus is null, so the
        // field must be set. Code "1" shows online in the main colour, "2" shows alarm in red and
        // "0" shows offline in gray. Both "3" and "999" show fault in guzhang. Any other code
        // leaves the label's text and colour as the view's previous binding left them.
        switch (rowsDTO.deviceStatus) {
            case "1":
                tv_type.setText("在线");
                tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
                break;
            case "2":
                tv_type.setText("报警");
                tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                break;
            case "3":
                tv_type.setText("故障");
                tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.guzhang));
                break;
            case "0":
                tv_type.setText("离线");
                tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                break;
            case "999":
                tv_type.setText("故障");
                tv_type.setTextColor(ContextCompat.getColor(getContext(), R.color.guzhang));
                break;

            default:
                break;
        }
        }


}
