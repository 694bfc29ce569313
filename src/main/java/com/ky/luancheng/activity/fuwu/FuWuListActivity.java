/*
 * Shows the details of one service item received from the launching screen: its picture, name,
 * price, description and ordering instructions. The description and instructions are drawn as rich
 * text. The add button opens the order form with the same item, but only when a user is logged in
 * and the network is connected.
 */
package com.ky.luancheng.activity.fuwu;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.response.FuwulistResp;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.zzhoujay.richtext.RichText;

public class FuWuListActivity extends BaseActivity {
    RelativeLayout reLeft;
    ImageView imgPictureaddress;
    TextView tvGoodsPrice;
    TextView tvServicetitle;
    TextView tvServicedescription;
    TextView tvInstructionsforplacingorders;
    TextView tvAdd;

    /**
     * Received under the "item" extra and passed on to the order form as "rowsDTO".
     */
    private FuwulistResp.RowsDTO RowsDTO;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void initView() {
        reLeft = (RelativeLayout) findView(R.id.re_left, view -> finish());
        imgPictureaddress = (ImageView) findView(R.id.img_pictureaddress);
        tvGoodsPrice = (TextView) findView(R.id.tv_goods_price);
        tvServicetitle = (TextView) findView(R.id.tv_servicetitle);
        tvServicedescription = (TextView) findView(R.id.tv_servicedescription);
        tvInstructionsforplacingorders = (TextView) findView(R.id.tv_instructionsforplacingorders);
        tvAdd = (TextView) findView(R.id.tv_add, view -> {
            // A missing login and a missing connection both show the same login prompt.
            if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
                ToastUtils.show("请登录");
                return;
            }
            Intent intent = new Intent(getCurActivity(), EditFuwuDanActivity.class);
            intent.putExtra("rowsDTO" , RowsDTO);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // The caller must supply this extra, since every line below reads its fields.
        RowsDTO = (FuwulistResp.RowsDTO) getIntent().getSerializableExtra("item");
        // Sets up the rich text cache directory before the two RichText.from calls below.
        RichText.initCacheDir(this);
        ImageLoaderUtils.loadImage(this, RowsDTO.pictureaddress, imgPictureaddress);
        tvServicetitle.setText(RowsDTO.serviceName);
        tvGoodsPrice.setText("¥" + RowsDTO.servicePrice);
        // The plain text set here is replaced by the rich rendering of serviceDescription on the
        // next line.
        tvServicedescription.setText(RowsDTO.instructionsforplacingorders);
        // bind(this) ties the rendering to this activity, so RichText.clear(this) in onDestroy can
        // release it.
        RichText.from(RowsDTO.serviceDescription).bind(this).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(tvServicedescription);
        RichText.from(RowsDTO.instructionsforplacingorders).bind(this).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(tvInstructionsforplacingorders);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, this releases the rich text work bound to this activity in
        // initData.
        RichText.clear(this);
    }
}
