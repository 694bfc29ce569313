/*
 * Binds one replacement-QR-code row into a list item, filling four text fields and drawing a QR
 * image from the row's stove code, or from its wall-boiler code when the stove code is null or
 * empty.
 */
package com.ky.luancheng.activity.equipmentInstallation.zhusumachange;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.zxing.WriterException;
import com.ky.luancheng.R;
import com.ky.luancheng.model.QueryTheListOfReplacementQRCodesBean;
import com.ky.luancheng.utils.QRCodeUtil;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class ZhuisumaChangeListAdapter extends BaseQuickAdapter<QueryTheListOfReplacementQRCodesBean.RowsDTO, BaseViewHolder> {

    private Context mContext;

    public ZhuisumaChangeListAdapter(Context context, int layoutResId, @Nullable List<QueryTheListOfReplacementQRCodesBean.RowsDTO> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTheListOfReplacementQRCodesBean.RowsDTO item) {


        ImageView img_shebei = (ImageView) helper.getView(R.id.img_shebei);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_number = (TextView) helper.getView(R.id.tv_number);
        TextView tv_phone = (TextView) helper.getView(R.id.tv_phone);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);


        // The views are looked up before this check, so a null item leaves the recycled holder
        // showing the previous row's contents.
        if (item == null) return;
        tv_name.setText(item.userName);
        tv_number.setText(item.gasMeterNumber);
        tv_phone.setText(item.phoneNumber);
        tv_time.setText(item.createdAt);

        String qrCode;
        // The stove code is preferred, and the wall-boiler code is used only as a fallback, even
        // if that fallback is itself empty.
        if (!TextUtils.isNullorEmpty(item.stoveQrCode)) {
            qrCode = item.stoveQrCode;
        } else {
            qrCode = item.wallBoilerQrCode;
        }

        try {
            // The code is rendered as a 100 by 100 bitmap; an encoding failure is rethrown
            // unchecked, so it aborts the bind instead of leaving a blank image.
            Bitmap qrCodeBitmap = QRCodeUtil.generateQRCode(qrCode, 100, 100);
            img_shebei.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            throw new RuntimeException(e);
        }


    }


}
