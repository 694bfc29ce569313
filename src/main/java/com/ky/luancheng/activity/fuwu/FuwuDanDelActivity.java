/*
 * Shows the details of one service order and lets the viewer act on it, with the screen and the
 * bottom button depending on the caller's role ("用户" or "员工") and on the order's numeric status.
 * initView reads the intent extras, binds the views and sets the click listeners. initData then
 * requests getOrderInfo, and a successful reply is stored in orderDelBean and drawn by
 * setdataidfo. For staff viewing status 1 it also requests a payment code, which is shown as a QR
 * image. Cancelling goes through a confirm dialog kept in mFinishDialog, and a successful cancel
 * or offline completion sets RESULT_OK and finishes. Child screens started with request 100 that
 * return RESULT_OK trigger a refetch.
 */
package com.ky.luancheng.activity.fuwu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.loginnew.LoginNewActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.order.OrderDelBean;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

//服务单
public class FuwuDanDelActivity extends BaseActivity {
    // 类型
    private TextView tvType;
    // 订单用户头像
    private ImageView imgPhoto;
    // 接单人姓名
    private TextView tvJiedanName;
    // 接单人电话
    private DrawableTextView tvJiedanPhone;
    // 客户姓名
    private DrawableTextView tvFuweuName;
    // 客户电话
    private DrawableTextView tvFuwuPhone;
    // 客户地址
    private DrawableTextView tvFuweuAddress;
    // 配件图片
    private ImageView ivMountingsImg;
    // 配件名称
    private TextView tvMountingsName;
    // 配件价格
    private TextView tvMmountingsPrice;
    // 未分配提示
    private TextView tvWeifenpei;
    // 无分配隐藏
    private LinearLayout llFuwu;
    // 商品数量
    private TextView tvCount;
    // 备注
    private TextView remarkTv;
    // 预约时间
    private TextView tvYuyuefuwuTime;
    //  提交时间
    private TextView tvTijiaoTime;
    // 服务单号
    private TextView tvFuwuCode;
    // 其他配件
    private TextView tvOtherPeijian;
    // 实付优惠
    private TextView tvFuwuYouhuiPrice;
    // 微信支付渠道
    private LinearLayout llWeixin;

    // 支付价格
    private LinearLayout llZhifuPrice;
    // 方式
    private LinearLayout llZhifuType;
    // 二维码图片
    private ImageView imgPay;
    // 支付时间
    private TextView tvPayTime;
    // 支付方式
    private TextView tvPayType;
    //  支付金额
    private TextView tvPayPrice;

    //设备类型
    private TextView weixiushebei;
    //故障类型
    private TextView guzhangleixing;
    // 其他配件
    private LinearLayout llQitapeijian;

    /**
     * Taken from the "orderId" extra; sent as a request parameter by the fetch, payment and
     * offline-completion calls, and reused for the refetch in onActivityResult.
     */
    private String orderId;
    /**
     * Role string taken from the "type" extra and compared with "员工" and "用户" throughout; any
     * other value matches neither branch, so role-specific labels and button actions are left
     * unset.
     */
    private String type;
    /**
     * Replaced in initView by the "paidan" extra, which is null when the extra is absent; it is
     * only read through "paidan".equals(paidan), which is null-tolerant, and when it matches, the
     * staff action buttons are hidden.
     */
    private String paidan="";

    // 取消订单dialog
    private CommonDialog mFinishDialog;
    // 提交按钮
    private TextView tvSubmit;
    // 线下支付
    private TextView tvXianxiazhifu;
    // 评论分值
    private TextView tvPingjiaFenzhi;
    // 评论详情
    private TextView tvPingjiaInfor;
    // 评论布局
    private LinearLayout llLintjia;
    /**
     * Last parsed getOrderInfo reply; null until the first successful response, which is why the
     * submit listener checks it before reading data.
     */
    private OrderDelBean orderDelBean;
    /**
     * Supplies userHeadUrl, the avatar that setdataidfo loads into imgPhoto for several statuses.
     */
    private LoginUserInfo loginUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuwu_details;
    }

    @Override
    protected void initView() {
        // Read before any response arrives, so it is in place when setdataidfo runs in the fetch
        // callback.
        loginUserInfo = BaseApplication.getLoginUserInfo();

        // initData reads the same two extras again, so both methods end up with the same values.
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        // Read only here; initData does not refresh it.
        paidan = getIntent().getStringExtra("paidan");
        // 返回
        findView(R.id.back_iv, v -> {
            // Back arrow closes the screen without setting a result.
            finish();
        });
        findTextView(R.id.page_title_tv, "服务单");


        // 服务单状态
        tvType = findView(R.id.tv_type);

        // 接单人头像
        imgPhoto = findView(R.id.img_photo);
        // 接单人姓名
        tvJiedanName = findView(R.id.tv_jiedan_name);
        // 接单人电话
        tvJiedanPhone = findView(R.id.tv_jiedan_phone);
        // 客户姓名
        tvFuweuName = findView(R.id.tv_fuweu_name);
        // 客户电话
        tvFuwuPhone = findView(R.id.tv_fuwu_phone);
        // 客户地址
        tvFuweuAddress = findView(R.id.tv_fuweu_address);
        // 配件图片
        ivMountingsImg = findView(R.id.iv_mountings_img);
        // 配件名称
        tvMountingsName = findView(R.id.tv_mountings_name);
        // 配件价格
        tvMmountingsPrice = findView(R.id.tv_mountings_price);
        // 未分配提示
        tvWeifenpei = findView(R.id.tv_weifenpei);
        // 服务单详情
        llFuwu = findView(R.id.ll_fuwu);
        // 商品数量
        tvCount = findView(R.id.tv_count);
        // 备注
        remarkTv = findView(R.id.remark_tv);
        // 预约时间
        tvYuyuefuwuTime = findView(R.id.tv_yuyuefuwu_time);
        // 提交时间
        tvTijiaoTime = findView(R.id.tv_tijiao_time);
        // 服务单号
        tvFuwuCode = findView(R.id.tv_fuwu_code);

        // 其他配件
        tvOtherPeijian = findView(R.id.tv_other_peijian);

        // 实付金额
        tvFuwuYouhuiPrice = findView(R.id.tv_fuwu_youhui_price);

        //微信支付
        llWeixin = findView(R.id.ll_weixin);
        // 支付价格
        llZhifuPrice = findView(R.id.ll_zhifu_price);
        // 付款方式
        llZhifuType = findView(R.id.ll_zhifu_type);
        // 用户支付
        tvPayPrice = findView(R.id.tv_pay_price);
        // 支付时间
        tvPayTime = findView(R.id.tv_pay_time);  // 支付方式
        // Text view for the payment method, filled for statuses 2 and 3 from payType and
        // whetherGenerationSubsidies.
        tvPayType = findView(R.id.tv_pay_type);
        // 二维码图片
        imgPay = findView(R.id.img_pay);

        weixiushebei = findView(R.id.weixiushebei);
        guzhangleixing = findView(R.id.guzhangleixing);
        //  线下支付
        tvXianxiazhifu = findView(R.id.tv_xianxiazhifu);
        // 评论布局
        llLintjia = findView(R.id.ll_pintjia);
        // 评论分值
        tvPingjiaFenzhi = findView(R.id.tv_pingjia_fenzhi);
        // 评论详情
        tvPingjiaInfor = findView(R.id.tv_pingjia_infor);
        // 其他配件名称价格
        llQitapeijian = findView(R.id.ll_qitapeijian);


        // The action is chosen from role and current status at click time, not when the label was
        // set. Example: a staff member on status 0 opens FuwucChangePeijianActivy with request
        // 100, and a RESULT_OK return makes onActivityResult refetch the order.
        tvSubmit = findView(R.id.tv_submit, v -> {
            if (orderDelBean != null) {
                // 如果是员工
                if (type.equals("员工")) {
//                    0.待服务 1.待付款 2.待评价 3.已完成 4.已取消 5.待分配
                    switch (orderDelBean.data.orderStatus) {
                        case 0:
                            // The id is turned into a string by prefixing "" before it is put in
                            // the intent.
                            Intent intent = new Intent(FuwuDanDelActivity.this, FuwucChangePeijianActivy.class);
                            intent.putExtra("orderId", "" + orderDelBean.data.orderId);
                            toActivity(intent, 100);
                            break;
                        case 1:
                            // Relabels the button and asks for a fresh payment code with the
                            // activity's orderId and the fetched price; on success the QR in
                            // imgPay is replaced.
                            tvSubmit.setText("再次发起");
                            reqToPay(orderId,orderDelBean.data.orderPrice);
                            break;
                        case 3:
                            // Statuses 3 and 4 only change the label; no request is made.
                            tvSubmit.setText("已完成");
                            break;
                        case 4:
                            tvSubmit.setText("已取消");
                            break;
                    }
                } else if (type.equals("用户")) {

                    switch (orderDelBean.data.orderStatus) {
                        // A user may cancel while the order waits for service or assignment (0 or
                        // 5); the confirm dialog performs the actual request.
                        case 0:
                        case 5:
                            showfinishDialog();
                            break;
                        // Statuses 1 and 3 have no user action.
                        case 1:
                            break;
                        case 2:
                            Intent intent = new Intent(FuwuDanDelActivity.this, PingjiaActivity.class);
                            // The evaluation screen gets the order id under "orderId"; request 100
                            // means a RESULT_OK return refreshes this page.
                            intent.putExtra("orderId", orderDelBean.data.orderId);
                            Log.e("postdatascore:orderId ", "" + orderDelBean.data.orderId);
                            toActivity(intent, 100);
                            break;
                        case 3:
                            break;
                    }
                }
            }
        });

        // Offline payment completes the order using the price from the last fetch; the button is
        // shown only for staff at status 1 when the paidan extra does not match.
        tvXianxiazhifu.setOnClickListener(v ->{
            closeOrderPay(orderId,orderDelBean.data.orderPrice);
        });

    }

    /**
     * Posts orderId and price to orderCompleted. A server code of 200 shows the server message,
     * sets RESULT_OK so the caller can refresh, and closes the screen. Codes 401 or 502 call
     * autoPwdLogin on mCurActivity, and every other outcome, including a network failure, shows
     * the payment-failed toast.
     */
    public void closeOrderPay(String orderid, double orderPrice) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderid);
        params.put("price", orderPrice);
        Log.e("reqToPay: ", orderid + "," + orderPrice);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/orderCompleted", params
                , new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString
                            , Throwable throwable) {
                        Log.d("dev", "reqToPay onFailure = " + responseString);
                        ToastUtils.show("支付失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("dev", "reqToPay onSuccess = " + responseString);
                        BaseBean bean = BusinessHttpReqUtils.getInstance()
                                .parseJsonObj(responseString, BaseBean.class);
                        // Success needs both HTTP 200 and a parsed bean; the else branch still
                        // checks a parsed bean's code, so 401 or 502 with another HTTP status also
                        // triggers autoPwdLogin.
                        if (statusCode == 200 && bean != null) {
                            if (bean.code == 200) {
                                ToastUtils.show(bean.msg);
                                FuwuDanDelActivity.this.setResult(RESULT_OK);
                                finish();
                            } else if (bean.code == 401 || bean.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            } else {
                                ToastUtils.show("支付失败");
                            }
                        } else {
                            if (bean != null && (bean.code == 401 || bean.code == 502)) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            } else {
                                ToastUtils.show("支付失败");
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Same extras as initView; getdataInfo below starts the fetch that fills the screen.
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        getdataInfo(orderId);
    }

    /**
     * Shows a loading dialog and GETs getOrderInfo. Both callbacks log through insertLog and hide
     * the dialog before anything else. On HTTP 200 the reply is parsed into the orderDelBean
     * field; a code of 200 fills the views, while 401 or 502 opens the login screen.
     */
    private void getdataInfo(String orderId) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        Log.e("postdatascore: orderId,", "" + orderId);
        // The loading dialog is hidden in both callbacks, so it does not outlive the request.
        ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getOrderInfo", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog",
                                "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.show("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog",
                                "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        if (statusCode == 200) {
                            // The field is overwritten whatever code the server returns, so the
                            // submit listener always works from the latest reply.
                            orderDelBean = BusinessHttpReqUtils.getInstance()
                                    .parseJsonObj(responseString, OrderDelBean.class);
                            // Only a code of 200 draws the order; other codes leave the previous
                            // view content in place.
                            if (orderDelBean != null && orderDelBean.code == 200) {
                                setdataidfo(orderDelBean);
                                // Staff opening an order that waits for payment get the QR
                                // requested at once, through the same call the button uses.
                                if (FuwuDanDelActivity.this.type.equals("员工") && orderDelBean.data.orderStatus == 1) {
                                    reqToPay(orderId,orderDelBean.data.orderPrice);;
                                }
                            } else if (orderDelBean != null && (orderDelBean.code == 502 || orderDelBean.code == 401)) {
                                // Codes 502 and 401 send the user to LoginNewActivity and show the
                                // server message; any other code is ignored silently.
                                toActivity(new Intent(getCurActivity(), LoginNewActivity.class));
                                ToastUtils.show(orderDelBean.msg);
                            }
                        } else {
                            // A non-200 HTTP status that still reaches onSuccess gets the generic
                            // retry toast.
                            ToastUtils.show("接口异常，请重试");
                        }

                    }
                });
    }

    /**
     * Sections start hidden (payment method and other parts), then the status label is set by
     * role, then the per-status switch reveals sections and sets the button. Fields shared by all
     * statuses are filled last.
     */
    private void setdataidfo(OrderDelBean orderDelBean) {
//        0.待服务 1.待付款 2.待评价 3.已完成 4.已取消 5.待分配
        llZhifuType.setVisibility(View.GONE);
        // The part image is drawn with rounded corners of radius 20.
        ImageLoaderUtils.loadRoundCircleImage(this, orderDelBean.data.pictureaddress, ivMountingsImg, 20);
        // The two roles map statuses differently. For status 5 a user sees "待服务" and staff sees
        // "待分配". For an unknown status 7 the user branch falls through to "已取消", while the staff
        // branch shows "".
        if (type.equals("用户")) {
            // 服务单状态
            tvType.setText(orderDelBean.data.orderStatus == 0 || orderDelBean.data.orderStatus == 5 ? "待服务" :
                    orderDelBean.data.orderStatus == 1 ? "待付款" : orderDelBean.data.orderStatus == 2 ? "待评价" :
                            orderDelBean.data.orderStatus == 3 ? "已完成" : "已取消");
        } else if (type.equals("员工")) {
            // 服务单状态
            tvType.setText(orderDelBean.data.orderStatus == 0 ? "待服务" :
                    orderDelBean.data.orderStatus == 1 ? "待付款" : orderDelBean.data.orderStatus == 2 ? "待评价" :
                            orderDelBean.data.orderStatus == 3 ? "已完成" : orderDelBean.data.orderStatus == 4 ? "已取消" :
                                    orderDelBean.data.orderStatus == 5 ? "待分配" : "");
        }

//        其他配件
        llQitapeijian.setVisibility(View.GONE);
        //    客户信息
        tvFuweuName.setText(orderDelBean.data.clientName);
        tvFuwuPhone.setText(orderDelBean.data.clientTel);
        tvFuweuAddress.setText(orderDelBean.data.address);
        // 第一个配件信息
        tvMountingsName.setText(orderDelBean.data.serviceName);
        tvMmountingsPrice.setText(orderDelBean.data.servicePrice);
        // The goods count is shown with an "x " prefix, so a count of 2 reads "x 2".
        tvCount.setText("x " + orderDelBean.data.goodsCount);

        // The shared code comment lists the status meanings. Statuses outside 0–5 match no case,
        // so only the shared fields below are filled.
        switch (orderDelBean.data.orderStatus) {
//            0.待服务 1.待付款 2.待评价 3.已完成 4.已取消 5.待分配
            // 待服务 / 待分配
            case 0:
            case 5:
                // Users see the "not assigned" hint when repairUserName is null or empty,
                // otherwise the repairer block. The button label matches the user click cases 0
                // and 5, which open the cancel dialog.
                if (type.equals("用户")) {
                    if (TextUtils.isNullorEmpty(orderDelBean.data.repairUserName)) {
                        tvWeifenpei.setVisibility(View.VISIBLE);
                        llFuwu.setVisibility(View.GONE);
                    } else {
                        tvWeifenpei.setVisibility(View.GONE);
                        llFuwu.setVisibility(View.VISIBLE);
                        // 有维修人
                        tvJiedanName.setText(orderDelBean.data.repairUserName);
                        // A missing repairer phone is shown as an empty string rather than left as
                        // it was.
                        tvJiedanPhone.setText(TextUtils.isNullorEmpty(orderDelBean.data.personPhone)
                                ? "" : orderDelBean.data.personPhone);

                    }
                    tvSubmit.setText("取消订单");
                } else if (type.equals("员工")) {
                    // Staff get the same hint-or-repairer choice, but the condition is written the
                    // other way round.
                    if (!TextUtils.isNullorEmpty(orderDelBean.data.repairUserName)) {
                        tvWeifenpei.setVisibility(View.GONE);
                        llFuwu.setVisibility(View.VISIBLE);
                        tvJiedanName.setText(orderDelBean.data.repairUserName);
                        tvJiedanPhone.setText(TextUtils.isNullorEmpty(orderDelBean.data.personPhone)
                                ? "" : orderDelBean.data.personPhone);
                        // The paidan extra hides the staff button. Otherwise it stays visible and
                        // reads "完成服务", which on status 0 opens the parts screen; status 5 has no
                        // staff click case.
                        if("paidan".equals(paidan)){
                            tvSubmit.setVisibility(View.GONE);
                        }else{
                            tvSubmit.setVisibility(View.VISIBLE);
                        }
                        tvSubmit.setText("完成服务");
                    } else {
                        tvWeifenpei.setVisibility(View.VISIBLE);
                        llFuwu.setVisibility(View.GONE);
                        if("paidan".equals(paidan)){
                            tvSubmit.setVisibility(View.GONE);
                        }else{
                            tvSubmit.setVisibility(View.VISIBLE);
                        }
                        tvSubmit.setText("完成服务");
                        // Only the unassigned staff branch loads an avatar here, and it is the
                        // logged-in user's own.
                        loadHeader(loginUserInfo.userHeadUrl);
                    }
                    tvType.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.orange));
                }

                // Pending statuses (0 and 5) colour the status text orange for every role.
                tvType.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.orange));
                break;
            // Waiting for payment: the payment block and the repairer block are shown, and the
            // hint is hidden.
            case 1:
                llZhifuPrice.setVisibility(View.VISIBLE);
                tvWeifenpei.setVisibility(View.GONE);
                llFuwu.setVisibility(View.VISIBLE);
                if (type.equals("用户")) {
                    // Users have nothing to do at this status, so the button is hidden.
                    tvSubmit.setVisibility(View.GONE);
                    llWeixin.setVisibility(View.GONE);
                } else if (type.equals("员工")) {
                    tvSubmit.setText("再次发起");
                    if("paidan".equals(paidan)){
                        tvSubmit.setVisibility(View.GONE);
                        tvXianxiazhifu.setVisibility(View.GONE);
                    }else{
                        // The submit button stays hidden for staff either way; only the offline
                        // payment button depends on paidan.
                        tvSubmit.setVisibility(View.GONE);
                        tvXianxiazhifu.setVisibility(View.VISIBLE);
                    }
                    llWeixin.setVisibility(View.GONE);
                }
                // The avatar slot gets the logged-in user's avatar as a circle.
                ImageLoaderUtils.loadCircleImage(this, loginUserInfo.userHeadUrl, imgPhoto);
                // 有维修人
                tvJiedanPhone.setText(TextUtils.isNullorEmpty(orderDelBean.data.personPhone)
                        ? "" : orderDelBean.data.personPhone);
                tvJiedanName.setText(orderDelBean.data.repairUserName);
                //  支付的价格
                tvPayPrice.setText(TextUtils.isNullorEmpty("" + orderDelBean.data.orderPrice)
                        ? "" : "" + orderDelBean.data.orderPrice);
                llQitapeijian.setVisibility(View.VISIBLE);
                // Other-parts cost, revealed together with llQitapeijian above.
                tvOtherPeijian.setText(orderDelBean.data.partPrice);
                // Waiting-for-payment status is coloured red.
                tvType.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.red));
                break;
            // Waiting for evaluation: payment details and method are shown. Users get an "评价"
            // button that opens PingjiaActivity; staff get none.
            case 2:
                llZhifuPrice.setVisibility(View.VISIBLE);
                tvWeifenpei.setVisibility(View.GONE);
                llFuwu.setVisibility(View.VISIBLE);
                llWeixin.setVisibility(View.GONE);
                if (type.equals("用户")) {
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setText("评价");
                } else if (type.equals("员工")) {
                    tvSubmit.setVisibility(View.GONE);
                }
                ImageLoaderUtils.loadCircleImage(this, loginUserInfo.userHeadUrl, imgPhoto);
                // 有维修人
                tvJiedanPhone.setText(TextUtils.isNullorEmpty(orderDelBean.data.personPhone)
                        ? "" : orderDelBean.data.personPhone);
                tvJiedanName.setText(orderDelBean.data.repairUserName);
                //  支付的价格
                tvPayPrice.setText(TextUtils.isNullorEmpty("" + orderDelBean.data.orderPrice)
                        ? "" : "" + orderDelBean.data.orderPrice);

                tvOtherPeijian.setText(orderDelBean.data.partPrice);
                //方式
                llZhifuType.setVisibility(View.VISIBLE);
                // 其他配件名称价格
                llQitapeijian.setVisibility(View.VISIBLE);


                // Paid statuses (2 and 3) use the main colour.
                tvType.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
                //  支付时间
                tvPayTime.setText(orderDelBean.data.payTime);
                // 支付方式
                tvPayType.setText("1".equals(orderDelBean.data.payType) ? "线下支付" :
                        "1".equals(orderDelBean.data.whetherGenerationSubsidies) ? "双代支付" : "微信");
                break;
            // Completed: the same payment details as status 2, plus the rating section.
            case 3:
                llZhifuPrice.setVisibility(View.VISIBLE);
                tvWeifenpei.setVisibility(View.GONE);
                llFuwu.setVisibility(View.VISIBLE);
                // 有维修人
                tvJiedanPhone.setText(TextUtils.isNullorEmpty(orderDelBean.data.personPhone)
                        ? "" : orderDelBean.data.personPhone);
                tvJiedanName.setText(orderDelBean.data.repairUserName);
                // Loaded through loadHeader, which shows a default head on error, unlike the
                // loadCircleImage calls for statuses 1 and 2.
                loadHeader(loginUserInfo.userHeadUrl);
                //方式
                llZhifuType.setVisibility(View.VISIBLE);
                // 其他配件名称价格
                llQitapeijian.setVisibility(View.VISIBLE);
                tvOtherPeijian.setText(orderDelBean.data.partPrice);
                tvType.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
                //  支付的价格
                tvPayPrice.setText("" + orderDelBean.data.orderPrice);
                //  支付时间
                tvPayTime.setText(orderDelBean.data.payTime);
                // 支付方式
                tvPayType.setText("1".equals(orderDelBean.data.payType)
                        ? "线下支付" : "1".equals(orderDelBean.data.whetherGenerationSubsidies)
                        ? "双代支付" : "微信");

                //  评价
                llLintjia.setVisibility(View.VISIBLE);
                // The score is shown with a " 分" suffix, so 5 reads "5 分".
                tvPingjiaFenzhi.setText(orderDelBean.data.score+" 分");
                tvPingjiaInfor.setText(orderDelBean.data.content);
                break;

            // Cancelled: only the button label changes; every section keeps the state set above.
            case 4:
                tvSubmit.setText("已取消");
                break;
        }

        // 备注
        remarkTv.setText(TextUtils.isNullorEmpty(orderDelBean.data.remark) ? "" : orderDelBean.data.remark);
        // 预约时间
        tvYuyuefuwuTime.setText(orderDelBean.data.timeOfAppointment);
        // 提交时间
        tvTijiaoTime.setText(orderDelBean.data.createTime);
        // 服务单号
        tvFuwuCode.setText("" + orderDelBean.data.orderId);
        //设备类型 拼接设备类型+型号+品牌
        weixiushebei.setText(orderDelBean.data.deviceType + "(" + orderDelBean.data.equipmentModel + "," + orderDelBean.data.equipmentBrand + ")");
        //故障类型
        guzhangleixing.setText(orderDelBean.data.devicesTypeProblem);
        // 实付金额
        tvFuwuYouhuiPrice.setText(!TextUtils.isNullorEmpty("" + orderDelBean.data.orderPrice)
                ? ("" + orderDelBean.data.orderPrice) : "");
    }

    /**
     * 显示取消订单dialog
     */
    private void showfinishDialog() {
        // Does nothing once the activity is destroyed, so the dialog is never attached to a dead
        // fragment manager.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) return;
        // The dialog is built once and reused; hideEditDialog nulls the field, so the next call
        // builds a fresh one.
        if (mFinishDialog == null) {
            // The listeners reach the activity only through this weak reference.
            WeakReference<Context> mContextWeakReference = new WeakReference<>(this);
            mFinishDialog = CommonDialog.create(((FragmentActivity) mContextWeakReference.get())
                            .getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((view, mBaseDialog) -> {
                        // This view listener runs when the dialog view is created. If the activity
                        // is gone or finishing it returns early and leaves the buttons without
                        // handlers.
                        if (mContextWeakReference == null || mContextWeakReference.get() == null) {
                            return;
                        }
                        if (((FragmentActivity) mContextWeakReference.get()).isFinishing()) {
                            return;
                        }
                        // 取消
                        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
                        // 提示
                        TextView label_tv = view.findViewById(R.id.label_tv);
                        label_tv.setText("是否要取消该服务单");
                        cancel_tv.setOnClickListener(v -> {
                            // Cancel only closes the dialog; no request is sent.
                            hideEditDialog();
                        });
                        // 确认取消服务单
                        TextView okTv = view.findViewById(R.id.ok_tv);
                        okTv.setOnClickListener(v -> {
                            // Confirm sends the cancellation request. The dialog stays open until
                            // that request succeeds and closes it, so after a failure it remains
                            // on screen.
                            dismissFinishDialog();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        // Any dismissal also clears mFinishDialog, keeping the field in step with
                        // what is on screen.
                        hideEditDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300f))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");
        }
        // 如果dialog 显示 就不展示
        if (mFinishDialog.isShowing()) {
            // Prevents a second show when the button is tapped while the dialog is open.
            return;
        }
        mFinishDialog.show();
    }

    /**
     *  取消接口
     */
    private void dismissFinishDialog() {
        // Posts the id of the fetched order, not the intent extra, to cancellationOfOrder. Success
        // needs HTTP 200, a parsed bean and code 200; it then closes the dialog, sets RESULT_OK
        // and finishes. Codes 401 and 502 call autoPwdLogin.
        RequestParams params = new RequestParams();
        params.put("orderId", "" + orderDelBean.data.orderId);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/cancellationOfOrder", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("dev", "create order response = " + responseString);
                BaseBean bean = BusinessHttpReqUtils.getInstance()
                        .parseJsonObj(responseString, BaseBean.class);
                if (statusCode == 200 && bean != null && bean.code == 200) {
                    ToastUtils.show("取消成功");
                    hideEditDialog();
                    setResult(RESULT_OK);
                    finish();
                } else if (bean != null && (bean.code == 401 || bean.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    // Any other reply keeps the dialog open and shows the cancel-failed toast.
                    ToastUtils.show("取消失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network failure shows a retry toast and leaves the dialog open.
                ToastUtils.show("接口异常，请重试");

            }
        });

    }

    /**
     * UI关闭编辑dialog
     */
    private void hideEditDialog() {
        // dismissAllowingStateLoss lets the close happen even after state is saved; nulling the
        // field forces a rebuild on the next show.
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK refetches; cancelled or other results leave the page as
        // it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                getdataInfo(orderId);
            }
        }
    }

    /**
     * GETs createOrderPay with the order id and price. When the reply's "code" is 200, its "data"
     * string is encoded into a 400×400 QR bitmap with no logo and placed in imgPay. A missing or
     * different code changes nothing, and unparseable JSON shows a retry toast.
     */
    private void reqToPay(String orderid,double price) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderid);
        params.put("price", price);
        Log.e("reqToPay: ", orderid + "," + price);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/createOrderPay", params
                , new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString
                            , Throwable throwable) {
                        Log.d("dev", "reqToPay onFailure = " + responseString);
                        ToastUtils.show("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("dev", "reqToPay onSuccess = " + responseString);
                        try {
                            JSONObject object = new JSONObject(responseString);
                            if (object.has("code")) {
                                if (object.getInt("code") == 200) {
                                    // getString throws JSONException when "data" is absent, which
                                    // lands in the catch and shows the toast.
                                    String data = object.getString("data");
                                    // 生成支付二维码
                                    imgPay.setImageBitmap(CodeUtils.createImage(data, 400, 400, null));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("接口异常，请重试");
                        }
                    }
                });
    }


    /**
     * Glide decodes the avatar as a centre-cropped bitmap and uses the default head while loading
     * and on error. The target override wraps each loaded bitmap in a circular drawable.
     */
    private void loadHeader(String url) {
        Glide.with(this)
                .asBitmap()
                .centerCrop()
                .load(url)
                .placeholder(R.mipmap.default_user_head)
                .error(R.mipmap.default_user_head)
                .into(new BitmapImageViewTarget(imgPhoto) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // super first sets the plain bitmap; the circular drawable then replaces
                        // it in the same ImageView.
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imgPhoto.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


}
