/*
 * Binds one QR-code row, loading the image from qrcodeImg and showing the user name and the gas
 * meter number after a label. A type tag is shown only when qrcodeType is set.
 */
package com.ky.luancheng.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.MyQrcodeBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.TextUtils;

import java.util.List;

public class  ZhuisumaAdapter extends BaseQuickAdapter<MyQrcodeBean.RowsDTO, BaseViewHolder> {
    private List<MyQrcodeBean.RowsDTO> list;

    public ZhuisumaAdapter( int layoutId,  List<MyQrcodeBean.RowsDTO> list) {
        super(layoutId,list);
        this.list = list;
    }
    @Override
    protected void convert(BaseViewHolder holder, MyQrcodeBean.RowsDTO rowsDTO) {
        ImageView mIvImg = holder.getView(R.id.imv_img);
        TextView mTvName = holder.getView(R.id.tv_name);
        TextView tv_card = holder.getView(R.id.tv_card);
        TextView mTvType = holder.getView(R.id.tv_type);
        ImageLoaderUtils.loadImage(getContext(), rowsDTO.qrcodeImg, mIvImg);
        mTvName.setText(rowsDTO.userName );
        tv_card.setText("燃气表号："+rowsDTO.gasMeterNo );
        // A null or empty type hides the tag with GONE, so it takes no space. Type "1" reads 巡检码
        // and type "2" reads 维保码. Any other non-empty value makes the tag visible but keeps the
        // text it had from the view's previous binding.
        if (!TextUtils.isNullorEmpty(rowsDTO.qrcodeType)){
            mTvType.setVisibility(View.VISIBLE);
        if ( rowsDTO.qrcodeType.equals("1")){
            mTvType.setText("巡检码" );
        }else if (rowsDTO.qrcodeType.equals("2")){
            mTvType.setText( "维保码" );
        }
        }else {
            mTvType.setVisibility(View.GONE);
        }


    }


}
