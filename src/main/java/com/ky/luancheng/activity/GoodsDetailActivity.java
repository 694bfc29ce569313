/*
 * Shows the detail page of either a goods item or a spare part, fetched by id from the service
 * domain. initData reads "type" and "id" from the launching intent and prepares the rich-text
 * cache. Each request parses its JSON with Gson and, on code 200, fills the shared images list,
 * starts the banner and passes the response to the matching updateView overload. Only the goods
 * path stores its response in resp and wires the order button, which forwards it to the order
 * editing screen.
 */
package com.ky.luancheng.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.EditFuwuDanActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.response.MountingsInfoResp;
import com.ky.luancheng.model.response.ProductInfoResp;
import com.ky.luancheng.utils.ImageLoader.GlideImageLoader;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.youth.banner.Banner;
import com.zzhoujay.richtext.RichText;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity {
    TextView tvProductName;

    Banner banner;

    TextView tvPrice;

    TextView tvSalePrice;

    TextView tvRichText;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details;
    }

    /**
     * id defaults to -1 when the intent has no "id" extra and is appended unchanged to the request
     * paths; id 12 gives "/appApi/getGoodsDetails/12".
     */
    int id = -1;
    int type = 0;

    @Override
    protected void initView() {

        findView(R.id.re_left, v -> finish());
        banner = (Banner) findView(R.id.banner);
        banner.setVisibility(View.VISIBLE);
        tvProductName = (TextView) findView(R.id.tv_servicetitle);
        tvPrice = (TextView) findView(R.id.tv_price);
        tvSalePrice = (TextView) findView(R.id.tv_goods_price);
        tvRichText = (TextView) findView(R.id.tv_servicedescription);

    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", -1);
        RichText.initCacheDir(GoodsDetailActivity.this);
    }

    /**
     * Holds the last goods response so the order button's handler, registered later in updateView,
     * can pass it on as the "rowsDTO" extra.
     */
    private ProductInfoResp resp;

    /**
     * 获取详情页信息
     */
    private void reqGoodsInfo() {
        String reqUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getGoodsDetails/" + id;
        AsyncHttpUtils.getInstance().get(reqUrl, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.d("dev", "reqGoodsInfo onFailure = " + s);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("dev", "reqGoodsInfo onSuccess = " + s);
                resp = new Gson().fromJson(s, ProductInfoResp.class);
                if (resp != null && resp.getCode() == 200) {
                    // The share icon, when present, becomes the first banner image, followed by
                    // each non-empty document URL in list order. An icon plus two documents, one
                    // with an empty URL, yields two images.
                    if (!TextUtils.isNullorEmpty(resp.getData().getShareIconUrl())) {
                        images.add(resp.getData().getShareIconUrl());
                    }
                    if (resp.getData().getDocList() != null && resp.getData().getDocList().size()>0){
                        // The raw cast treats every element as DocInfo; an element of any other
                        // type would throw ClassCastException inside this loop.
                        for (DocInfo info : (List<DocInfo>) (List) resp.getData().getDocList()){
                            if (!android.text.TextUtils.isEmpty(info.docUrl)){
                                images.add(info.docUrl);
                            }
                        }
                    }
                    //显示图片
                    banner.setImages(images);
                    banner.setImageLoader(new GlideImageLoader());
                    // The images and the loader are set before this check, but the banner starts
                    // and the views fill only while the activity is still alive, since the
                    // callback can arrive after the user has left.
                    if (isFinishing() || isDestroyed()) return;
                    banner.setIndicatorGravity(6).start();
                    updateView(resp);
                }
            }
        });
    }

    /**
     * Shared by both request paths and never cleared, so each successful response appends to what
     * earlier ones added.
     */
    List<String> images = new ArrayList<>();

    /**
     * 请求配件详情数据
     */
    private void reqMountingsInfo() {
        String reqUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getMountingsInfo/" + id;
        AsyncHttpUtils.getInstance().get(reqUrl, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.d("dev", "reqMountingsInfo onFailure = " + s);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("dev", "reqMountingsInfo onSuccess = " + s);
                MountingsInfoResp resp = new Gson().fromJson(s, MountingsInfoResp.class);
                if (resp != null && resp.getCode() == 200) {
                    // Unlike the goods path, the picture URL is added without an empty check.
                    images.add(resp.getData().getPicUrl());
                    //显示图片
                    banner.setImages(images);
                    banner.setImageLoader(new GlideImageLoader());
                    if (isFinishing() || isDestroyed()) return;
                    banner.setIndicatorGravity(6).setOnBannerListener(position -> {

                    }).start();
                    updateView(resp);
                }
            }
        });
    }

    /**
     * 更新配件页信息
     */
    private void updateView(MountingsInfoResp mountings) {
        // Puts the part's unit price with a ¥ prefix into the sale-price view, hides the second
        // price view and renders the content as rich text. No order button is wired on this path.
        tvProductName.setText(mountings.getData().getMountingsName());
        tvSalePrice.setText("¥" + mountings.getData().getUnitPrice());
        tvPrice.setVisibility(View.GONE);
        RichText.from(mountings.getData().getContent())
                .bind(this)
                .showBorder(false)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .into(tvRichText);
    }

    private void updateView(ProductInfoResp productInfo) {
        tvProductName.setText(productInfo.getData().getGoodsName());
        tvSalePrice.setText("¥" + productInfo.getData().getSellPrice());
        tvPrice.setVisibility(View.GONE);
        RichText.from(productInfo.getData().getGoodsDetails())
                .bind(this)
                .showBorder(false)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .into(tvRichText);

        // The order button is wired only once goods data has loaded. A tap returns early with a
        // login prompt when no user is logged in or the network is not connected.
        findView(R.id.tv_add, v -> {
            if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
                ToastUtils.show("请登录");
                return;
            }
            //跳转下单
            Intent intent = new Intent(getCurActivity(), EditFuwuDanActivity.class);
            intent.putExtra("rowsDTO", resp);
            startActivity(intent);
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the rich-text work that both updateView
        // overloads bound to this activity.
        RichText.clear(this);
    }
}
