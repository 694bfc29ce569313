/*
 * Drives a service-order form. It shows the service passed in as the "rowsDTO" extra and loads the
 * user's default address and device list. The user then picks a device, a fault type for that
 * device's type, an appointment time, a quantity and a remark, and the order is posted. Selections
 * live in parallel string lists and id fields that the pickers and sendOrder share, and a device
 * must be chosen before its fault types can be fetched. After a successful post, a response
 * carrying a payment code URL opens a QR-code dialog whose confirm button polls the order status,
 * and closing that dialog finishes the activity.
 */
package com.ky.luancheng.activity.fuwu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.aftersales.ManagerAddressActivity;
import com.ky.luancheng.activity.my.myshebei.AddShebeiActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.QueryDeviceSecurityRisksBean;
import com.ky.luancheng.model.QueryMyDeviceBean;
import com.ky.luancheng.model.address.AddressBean;
import com.ky.luancheng.model.address.AddressListBean;
import com.ky.luancheng.model.req.AddOrderReq;
import com.ky.luancheng.model.response.FuwulistResp;
import com.ky.luancheng.ui.CustomizeGoodsAddView;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ConvertUtil;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.SharedPreferencesUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditFuwuDanActivity extends BaseActivity {

    private ImageView ivMountingsImg;
    private TextView tvMountingsName;
    private TextView tvMountingsPrice;

    private LinearLayout llAddress;
    private TextView tvAddressName;
    private TextView tvAddressPhone;
    private TextView tvAddressNone;
    private TextView tvAddressAaaress;
    private TextView tvTime;
    private EditText remarkEt;

    private TextView allHeji;
    private TextView tvCreateOrder;

    /**
     * Built lazily by showPayDialog and set back to null by hidePayDialog, so a non-null value is
     * always the one dialog currently in use.
     */
    CommonDialog payDialog;
    private LinearLayout llAddressAnfo;
    private String addressid = "";

    /**
     * Single request object reused across submits; sendOrder overwrites every field it sends
     * before serializing it with Gson.
     */
    AddOrderReq orderReq = new AddOrderReq();

    private String time = "";
    private String remark = "";
    /**
     * Total sent as goodsPrice: it starts as the raw servicePrice string in initData and is
     * replaced by a float product when the quantity changes, e.g. "50" becomes "150.0" for a
     * quantity of 3.
     */
    private String price;
    private String countyCodenew;
    private String countyCode;
    /**
     * Quantity sent with the order; stays "1" until the quantity control reports a change.
     */
    private String goodsCount = "1";
    private FuwulistResp.RowsDTO rowsDTO;
    DrawableTextView etvGuzhangleixing,etvWeixiuname;
    private QueryMyDeviceBean queryMyDeviceBean;
    private QueryDeviceSecurityRisksBean queryDeviceSecurityRisksBean;
    /**
     * Id of the device picked last time, compared in the device picker to detect a switch to
     * another device.
     */
    String newwbDevicesId = "";
    private TextView tvAddShebei;
    /**
     * Type id of the chosen device, passed to the fault-type request so the fault list matches
     * that device.
     */
    String Devicetypetypeid="";
    /**
     * Id of the chosen device; while empty, both the fault picker and submission are refused.
     */
    String wbDevicesId = "";
    /**
     * Id of the chosen fault type; empty means no fault chosen, so the fault picker refetches the
     * list and submission is refused.
     */
    String DeviceSecurityRiskid="";
    /**
     * Device labels for the picker; entry i belongs to the same row as entry i of
     * QueryMyDeviceidlist and QueryMyDevicetypelist, so the three are cleared and filled together.
     */
    private List<String> QueryMyDevicelist = new ArrayList<>();
    List<String> QueryMyDevicetypelist = new ArrayList<>();
    List<String> QueryMyDeviceidlist = new ArrayList<>();
    /**
     * Fault descriptions and their ids, parallel by index in the same way and refilled on each
     * successful fault-type fetch.
     */
    private List<String> queryDeviceSecurityRisklist = new ArrayList<>();
    private List<String> queryDeviceSecurityRiskidlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_fuwudan;
    }

    @Override
    protected void initView() {
        countyCode = SharedPreferencesUtil.getStringData("countyCode", "");
        findTextView(R.id.page_title_tv, "填写服务单");
        findView(R.id.back_iv, v -> finish());

        // Request code 101 routes the address manager's result to onActivityResult.
        llAddress = (LinearLayout) findView(R.id.ll_address, v -> {
            Intent intent = new Intent(EditFuwuDanActivity.this, ManagerAddressActivity.class);
            startActivityForResult(intent, 101);
        });
        llAddressAnfo = (LinearLayout) findView(R.id.ll_address_info);
        tvAddressName = (TextView) findView(R.id.tv_address_name);
        tvAddressNone = (TextView) findView(R.id.tv_address_none);
        // Opens the add-device screen with type "0"; request code 102 lets onActivityResult reload
        // the device list once a device was added.
        tvAddShebei = (TextView) findView(R.id.tv_add_shebei,v->{
            Intent intent=new Intent(this, AddShebeiActivity.class);
            intent.putExtra("type","0");
            startActivityForResult(intent,102);
        });
        tvAddShebei.setText("添加\n设备");
        tvAddressAaaress = (TextView) findView(R.id.tv_address_daaress);
        tvAddressPhone = (TextView) findView(R.id.tv_address_phone);
        ivMountingsImg = (ImageView) findView(R.id.iv_mountings_img);
        tvMountingsName = (TextView) findView(R.id.tv_mountings_name);
        tvMountingsPrice = (TextView) findView(R.id.tv_mountings_price);
        // Device picker: with no parsed device response it asks the user to add a device, with a
        // response but no rows it asks for my devices, otherwise it shows the labels and maps the
        // picked index back into the id lists.
        etvWeixiuname = (DrawableTextView) findView(R.id.etv_weixiuname,v -> {
            if (queryMyDeviceBean != null) {
                if (QueryMyDevicelist.size()>0){
                    AddressRegionSelectUtils.getInstance().showCheckSelect(this, QueryMyDevicelist, new AddressRegionSelectUtils.OnRegionSelect() {
                        @Override
                        public void onSelect(int ops, String text) {
                            etvWeixiuname.setText(text);
                            // The picker index is valid for the id lists because all three lists
                            // were built in one loop in getdatashebei.
                            wbDevicesId=QueryMyDeviceidlist.get(ops);
                            Devicetypetypeid=QueryMyDevicetypelist.get(ops);
                            // A different device invalidates the previously chosen fault type
                            if (!newwbDevicesId.equals(wbDevicesId)){
                                etvGuzhangleixing.setText("");
                                DeviceSecurityRiskid="";
                                newwbDevicesId=wbDevicesId;
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else {
                    ToastUtils.show("请添加我的设备");
                }
            }else {
                ToastUtils.show("请添加维修设备");
            }
        });
        // The fault picker needs a device first; if a fault id is already set the cached list is
        // shown again, otherwise the list is fetched for the device's type id and the fetch opens
        // the picker itself.
        etvGuzhangleixing = (DrawableTextView) findView(R.id.etv_guzhangleixing,v -> {
            if (queryMyDeviceBean != null && queryMyDeviceBean.rows.size()>0){
                if (TextUtils.isNullorEmpty(wbDevicesId)) {
                    ToastUtils.show("请选择维修设备");
                }else {
                    if (TextUtils.isNullorEmpty(DeviceSecurityRiskid)){
                        getqueryDeviceSecurityRisks(Devicetypetypeid);
                    }else {
                        showRisks();
                    }
                }
            }else {
                ToastUtils.show("请添加维修设备");
            }
        });
        // Requested here and again only after a device is added; until a reply is parsed
        // queryMyDeviceBean stays null and both pickers ask the user to add a device.
        getdatashebei();
        CustomizeGoodsAddView tvAdd = (CustomizeGoodsAddView) findView(R.id.tv_add_add);
        // Quantity cannot exceed 10.
        tvAdd.setMaxValue(10);
        tvAdd.setOnValueChangeListene(new CustomizeGoodsAddView.OnValueChangeListener() {
            @Override
            public void onValueChange(int v) {
                // Total is unit price times quantity, with an unparsable price counted as 0.00;
                // e.g. servicePrice "50" and v = 3 give "¥:150.0". rowsDTO is read at change time,
                // after initData has set it.
                allHeji.setText("¥:" + ConvertUtil.convertToFloat(rowsDTO.servicePrice, 0.00f) * v);
                price = "" + ConvertUtil.convertToFloat(rowsDTO.servicePrice, 0.00f) * v;
                goodsCount = v + "";
            }
        });

        remarkEt = (EditText) findView(R.id.remark_et);

        tvTime = (TextView) findView(R.id.tv_time, v -> AddressRegionSelectUtils.getInstance().showTimePickerTwo(EditFuwuDanActivity.this,
                (date, clickView) -> {
                    // tvTime is the only store of the picked time; submission reads the label text
                    // back.
                    tvTime.setText(TimeUtil.getYmdHmsTimeFromDatenew(date));
                }));

        allHeji = (TextView) findView(R.id.all_heji);
        tvCreateOrder = (TextView) findView(R.id.tv_create_order, v -> {
            time = tvTime.getText().toString();
            remark = remarkEt.getText().toString().trim();
            // Submission needs an address id, a picked time, a device and a fault. The time check
            // compares with the literal text "选择时间", so the label must still read exactly that
            // when no time was picked for the check to catch it.
            if (TextUtils.isNullorEmpty(addressid) || time.equals("选择时间") || TextUtils.isNullorEmpty(DeviceSecurityRiskid)||TextUtils.isNullorEmpty(wbDevicesId)) {
                ToastUtils.show("请完整填写信息后再提交订单！");
                return;
            }
            sendOrder();
        });
    }

    /**
     * Fetches the fault types for one device type id. A 200 reply with rows refills both fault
     * lists in server order and opens the picker. A 200 reply with an empty rows array shows
     * nothing.
     */
    private void getqueryDeviceSecurityRisks(String devicesTypeId) {
        RequestParams params = new RequestParams();
        params.put("devicesTypeId", devicesTypeId);
        Log.e("getqueryDeviceSecurityRisks: ",BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/appdevice/queryDeviceSecurityRisks"+"?devicesTypeId="+devicesTypeId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/appdevice/queryDeviceSecurityRisks", params,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestqueryMyDeviceData",
                        "onFailure statusCode = " + statusCode + ", errorResponse = " + response + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取数据失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("lhm", "requestqueryMyDeviceData responseString11 = " + response);
                // Both lists are cleared on every successful HTTP reply before parsing, so a
                // non-200 or unparsable reply leaves them empty rather than stale.
                queryDeviceSecurityRisklist.clear();
                queryDeviceSecurityRiskidlist.clear();
                queryDeviceSecurityRisksBean = BusinessHttpReqUtils.getInstance().parseJsonObj(response, QueryDeviceSecurityRisksBean.class);
                if (queryDeviceSecurityRisksBean != null && queryDeviceSecurityRisksBean.code == 200) {
                    if (queryDeviceSecurityRisksBean.rows.size()!=0){
                        for (int i=0;i<queryDeviceSecurityRisksBean.rows.size();i++){
                            queryDeviceSecurityRisklist.add(queryDeviceSecurityRisksBean.rows.get(i).devicesTypeProblem);
                            queryDeviceSecurityRiskidlist.add(String.valueOf(queryDeviceSecurityRisksBean.rows.get(i).id));
                        }
                        showRisks();
                    }

                } else if (queryDeviceSecurityRisksBean != null) {
                    // Codes 401 and 502 trigger automatic re-login only while
                    // BaseApplication.isValidLogin() is true; other codes toast the server
                    // message.
                    if (queryDeviceSecurityRisksBean.code == 401 || queryDeviceSecurityRisksBean.code == 502) {
                        if (BaseApplication.isValidLogin()) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                    } else {
                        ToastUtils.show(queryDeviceSecurityRisksBean.msg);
                    }
                }
            }
        });
    }

    /**
     * The picked index selects the id from the parallel id list, so the label and
     * DeviceSecurityRiskid always come from the same row.
     */
    private void showRisks() {
        if (queryDeviceSecurityRisklist != null) {
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, queryDeviceSecurityRisklist, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int ops, String text) {
                    etvGuzhangleixing.setText(text);
                    DeviceSecurityRiskid=queryDeviceSecurityRiskidlist.get(ops);
                    Log.e("onSelect: ",DeviceSecurityRiskid);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Loads the user's devices without parameters. On a successful HTTP reply the three device
     * lists are cleared first and queryMyDeviceBean is replaced, so a failed parse makes the
     * pickers behave as if there were no devices.
     */
    private void getdatashebei() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/appdevice/queryMyDevice", null,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestqueryMyDeviceData",
                        "onFailure statusCode = " + statusCode + ", errorResponse = " + response + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取收货地址失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("lhm", "requestqueryMyDeviceData responseString11 = " + response);
                QueryMyDevicelist.clear();
                QueryMyDeviceidlist.clear();
                QueryMyDevicetypelist.clear();
                queryMyDeviceBean = BusinessHttpReqUtils.getInstance().parseJsonObj(response, QueryMyDeviceBean.class);
                if (queryMyDeviceBean != null && queryMyDeviceBean.code == 200) {
                    if (queryMyDeviceBean.rows.size()!=0){
                        for (int i=0;i<queryMyDeviceBean.rows.size();i++){
                            // Label format is deviceType(deviceModel,brand), e.g. type Stove,
                            // model A1 and brand B show as "Stove(A1,B)".
                            QueryMyDevicelist.add(""+queryMyDeviceBean.rows.get(i).deviceType+
                                    "("+queryMyDeviceBean.rows.get(i).deviceModel+
                                    ","+queryMyDeviceBean.rows.get(i).brand+")");
                            QueryMyDeviceidlist.add(queryMyDeviceBean.rows.get(i).id);
                            QueryMyDevicetypelist.add(queryMyDeviceBean.rows.get(i).deviceTypeid);
                        }
                    }

                } else if (queryMyDeviceBean != null) {
                    // As with fault types, 401 and 502 re-login only while isValidLogin() holds.
                    if (queryMyDeviceBean.code == 401 || queryMyDeviceBean.code == 502) {
                        if (BaseApplication.isValidLogin()) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                    } else {
                        ToastUtils.show(queryMyDeviceBean.msg);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // rowsDTO is dereferenced at once, so the launching screen has to supply the "rowsDTO"
        // extra; a missing picture address loads an empty path.
        rowsDTO = (FuwulistResp.RowsDTO) getIntent().getSerializableExtra("rowsDTO");
        ImageLoaderUtils.loadImage(EditFuwuDanActivity.this, TextUtils.isNullorEmpty(rowsDTO.pictureaddress) ? "" : rowsDTO.pictureaddress, ivMountingsImg);
        tvMountingsName.setText(rowsDTO.serviceName);
        tvMountingsPrice.setText("¥ " + rowsDTO.servicePrice);
        allHeji.setText("¥ " + rowsDTO.servicePrice);
        // The unit price string doubles as the total, matching the default quantity of "1".
        price = rowsDTO.servicePrice;
        getaddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so resultCodenew is already 103 right after an
        // address was picked. Skipping the reload keeps the picked address from being replaced by
        // the default one. It stays 103 on later resumes until the address manager returns
        // something else.
        if (resultCodenew==0){
            getaddress();
        }
    }

    /**
     * Fetches the default address; code 200 with data fills the address block and sets addressid,
     * which submission requires. A 200 without data hides the block and shows the empty hint but
     * does not clear addressid. Here 401 and 502 re-login without the isValidLogin check used by
     * the device requests.
     */
    private void getaddress() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getDefaultAddress", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                ToastUtils.show("获取收货地址失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("lhm", "requestAddressListData responseString = " + response);
                AddressBean addressBean = BusinessHttpReqUtils.getInstance().parseJsonObj(response, AddressBean.class);
                if (addressBean != null) {
                    if (addressBean.code == 200) {
                        if (addressBean.data != null) {
                            addressid = addressBean.data.id + "";
                            llAddressAnfo.setVisibility(View.VISIBLE);
                            tvAddressNone.setVisibility(View.GONE);
                            tvAddressName.setText(addressBean.data.userName);
                            tvAddressPhone.setText(addressBean.data.phone);
                            tvAddressAaaress.setText(addressBean.data.addressList + addressBean.data.detailedAddress);
                            countyCodenew = addressBean.data.countyCode;
                        } else {
                            llAddressAnfo.setVisibility(View.GONE);
                            tvAddressNone.setVisibility(View.VISIBLE);
                        }
                    } else if (addressBean.code == 401 || addressBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("获取收货地址失败: " + addressBean.msg);
                    }
                } else {
                    ToastUtils.show("获取收货地址失败");
                }
            }
        });
    }

    /**
     * Copies the form state into orderReq, then turns its Gson string into a JSONObject for
     * postJson, so the posted body has the field names Gson gives AddOrderReq.
     */
    private void sendOrder() {
        orderReq.receivingId = addressid + "";
        // getgasstoveId comes from the service passed in, not from any user input.
        orderReq.getgasstoveId = rowsDTO.getgasstoveId;
        orderReq.remark = remark;
        orderReq.timeOfAppointment = time;

        orderReq.goodsCount = goodsCount;
        orderReq.goodsPrice = price;
        orderReq.devicesTypeProblemId = DeviceSecurityRiskid;
        orderReq.wbDevicesId = wbDevicesId;
        JSONObject jsonObject = null;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(orderReq);
            Log.d("lhm", "sendOrder json = " + json);
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncHttpUtils.getInstance().postJson(EditFuwuDanActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/addOrder", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("下单失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("lhm", "create order response = " + response);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(response, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (baseBean == null) {
                    ToastUtils.show("下单失败");
                    return;
                }
                // On code 200, RESULT_OK is set for the caller first. The raw response is then
                // parsed again for its data object. If it has codeUrl, the payment dialog opens
                // with that URL and the orderCode; otherwise the screen finishes at once.
                if (baseBean.code == 200) {
                    setResult(RESULT_OK);
                    ToastUtils.show("下单成功，请前往服务记录查看");
                    JSONObject payData = null;
                    try {
                        payData = new JSONObject(response).optJSONObject("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (payData != null && payData.has("codeUrl")) {
                        showPayDialog(payData.optString("codeUrl"), payData.optString("orderCode"));
                    } else {
                        finish();
                    }
                } else if (baseBean.code == 401 || baseBean.code == 502) {
                    // Re-login here is given the application context rather than mCurActivity as
                    // in the other handlers.
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                } else {
                    ToastUtils.show("下单失败: " + baseBean.msg);
                }
            }
        });
    }

    /**
     * Builds the dialog once and reuses it while payDialog is non-null. The weak reference lets
     * the view callback return early if the activity is gone or finishing. Because outside taps
     * and Back do not close it, the user leaves through its buttons.
     */
    private void showPayDialog(String url, String code) {
        if (payDialog == null) {
            WeakReference<Context> activityRef = new WeakReference<>(EditFuwuDanActivity.this);
            payDialog = CommonDialog.create(((FragmentActivity) activityRef.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_pay)
                    .setViewListener((view, dialog) -> {
                        if (activityRef == null || activityRef.get() == null || ((FragmentActivity) activityRef.get()).isFinishing()) {
                            return;
                        }
                        TextView tvCancel = view.findViewById(R.id.tv_pay_cancel);
                        TextView tvConfirm = view.findViewById(R.id.tv_pay_done);
                        ImageView imgQRCode = view.findViewById(R.id.qr_code);

                        // The QR image is generated from the payment URL at 400 by 400 pixels with
                        // no logo.
                        Bitmap qrcodeBitmap = CodeUtils.createImage(url, 400, 400, null);
                        imgQRCode.setImageBitmap(qrcodeBitmap);

                        // Cancel and any dismissal both go through hidePayDialog, so every way of
                        // closing ends the screen; confirm only checks the status.
                        tvCancel.setOnClickListener((v1) -> hidePayDialog());
                        tvConfirm.setOnClickListener((v2) -> reqOrderStatus(code));
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener((dialog) -> {
                        hidePayDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("AddPicDialog");
        }
        // Guards against showing the same dialog twice when showPayDialog is reached again while
        // it is open.
        if (payDialog.isShowing()) {
            return;
        }
        payDialog.show();
    }

    /**
     * Dismisses with state loss allowed, so it can run after the activity saved its state. It then
     * clears payDialog so a repeated call does nothing and a later showPayDialog builds a fresh
     * dialog, and finishes the activity. RESULT_OK was already set in sendOrder.
     */
    private void hidePayDialog() {
        if (payDialog != null) {
            payDialog.dismissAllowingStateLoss();
            payDialog = null;
            finish();
        }
    }

    /**
     * Queries the status by appending orderCode to the URL. Code 500 toasts the message and leaves
     * the dialog open so the user can confirm again. Code 200 toasts and closes the dialog, which
     * finishes the screen. Other codes do nothing, and HTTP failures and malformed JSON are only
     * logged.
     */
    private void reqOrderStatus(String code) {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/queryOrderStatus?orderCode=" +
                code, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.d("lhm", "reqOrderStatus onFailure = " + s);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("lhm", "reqOrderStatus onSuccess = " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject != null && jsonObject.has("code")) {
                        if (jsonObject.getInt("code") == 500) {
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(msg);
                        } else if (jsonObject.getInt("code") == 200) {
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(msg);
                            hidePayDialog();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Last result code from the address manager: 103 after a pick, 0 otherwise; read by onResume
     * to decide whether to reload the default address.
     */
    private int resultCodenew = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // Result code 103 carries the picked address in the "address" extra, which replaces
            // the shown address, county code and addressid.
            if (resultCode == 103) {
                //当选中获取结区id
                resultCodenew = resultCode;
                AddressListBean.RowsDTO address = (AddressListBean.RowsDTO) data.getSerializableExtra("address");
                llAddressAnfo.setVisibility(View.VISIBLE);
                tvAddressNone.setVisibility(View.GONE);
                tvAddressName.setText(address.userName);
                tvAddressPhone.setText(address.phone);
                tvAddressAaaress.setText(address.addressList + address.detailedAddress);
                countyCodenew = address.countyCode;
                addressid = address.id + "";
            }else {
                resultCodenew = 0;
            }
        }else if (requestCode==102){
            // When the add-device screen returns RESULT_OK, the device list is reloaded so the new
            // device appears in the picker; the current selection and ids are kept.
            if (resultCode==RESULT_OK){
                getdatashebei();
            }
        }
    }
}
