/*
 * Lists the signed-in user's QR code records in a pull-to-refresh list, shows a record's QR image
 * in a dialog when its row is tapped, and runs a flow that binds a gas account to the user. The
 * binding flow goes from a user-type picker to a submit dialog. There the user either types a gas
 * meter number and queries it, which opens a popup of matching meter numbers, or scans a code.
 * Either path fetches the account holder's details into selectUserInfoBean, and the confirm button
 * posts the binding and reloads the list. The dialog's view fields, usertype, gasMeterNoId and
 * selectUserInfoBean are shared across these callbacks, so the network handlers that write to the
 * dialog views only work after the submit dialog's view listener has run.
 */
package com.ky.luancheng.activity.my.zhusuma;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.MyCustomPopuAdapter;
import com.ky.luancheng.adapter.my.ZhuisumaAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.MyQrcodeBean;
import com.ky.luancheng.model.SelectUserGasMeterNo;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds its screen through the BaseActivity overrides getLayoutId, initData and initView;
 * initData is empty, so all setup happens in initView.
 */
public class ZhuisumaActivity extends BaseActivity {

    private RefreshLayout refreshLayout;
    private LinearLayout llLayout;
    private ZhuisumaAdapter mItemZhucemaAdapter;
    /**
     * True while a getMyQrcode request is in flight and cleared in both of its callbacks; refresh,
     * load-more and reqMyQrcodeListData return early while it is set, so only one list request
     * runs at a time.
     */
    private boolean mIsReqListData = false;
    /**
     * Reset to 1 before a fresh load; a value of 1 makes the response replace the adapter's list,
     * and any other value makes it append. It is not added to the request URL.
     */
    private int mCurPageIndex = 1;
    /**
     * Running count of rows received so far, compared with the server's total to decide whether
     * more data exists.
     */
    private int mCurListCnt;
    private EditText edCode;
    private TextView tvType;
    private TextView tvLeixing;
    private TextView tvCahxun;
    private LinearLayout ly1;
    private LinearLayout llInfo;
    private ImageView imgErweima;
    /**
     * Label of the chosen user type, copied into the submit dialog's type text when that dialog's
     * views are bound.
     */
    private String resultnew;
    private String usertype; //1.农村天然气 2.城镇天然气 3.液化石油气 4.人工煤气 5.商业用户 6.工业用户
    /**
     * Latest user info response from either getdateinfo or postZixingUserInfo; the confirm button
     * refuses to submit until it and its data are non-null.
     */
    private SelectUserInfoBean selectUserInfoBean;
    private CustomPopWindow mPopWindow;
    private String edcode;
    private CustomPopWindow mListPopWindow;
    /**
     * Account id sent as accountId in the binding request; set when a popup entry is picked or
     * from a scanned-code lookup.
     */
    private String gasMeterNoId;
    private TextView edIdNumber;
    private TextView edPhone;
    private TextView tvName;
    CommonDialog showRanqiDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec_submit;
    }

    @Override
    protected void initData() {
        
    }

    private String type;
    /**
     * Last decoded scan result, filled either by JSON parsing or by splitting a URL query in
     * onActivityResult.
     */
    private ZiXingBean ziXingBean;
    private String title;

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "智能巡检系统");
        TextView tvSubmit = (TextView) findView(R.id.tv_submit);
        tvSubmit.setText("绑定智能巡检系统");
        findView(R.id.back_iv, v -> finish());
        
        llLayout = (LinearLayout) findView(R.id.ll_layout);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Separates rows with a 3dp light-gray divider.
        recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, RecyclerView.VERTICAL, ScreenUtils.dp2px(3.0F), getResources().getColor(R.color.gray_light)));
        mItemZhucemaAdapter = new ZhuisumaAdapter(R.layout.item_zhusuma, new ArrayList<>());
        mItemZhucemaAdapter.setEmptyView(R.layout.layout_empty_data);
        // Tapping a row opens the QR image dialog for that row's record.
        mItemZhucemaAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MyQrcodeBean.RowsDTO item = mItemZhucemaAdapter.getItem(position);

            showerweimaDialog(item);
        });
        recyclerView.setAdapter(mItemZhucemaAdapter);
        mItemZhucemaAdapter.notifyDataSetChanged();
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
        // Pull-to-refresh restarts from page 1 unless a request is already pending, in which case
        // the gesture is ignored.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            reqMyQrcodeListData();
        });
        // Load-more is disabled, so the listener below runs only if it is enabled again; while a
        // request is pending it ends the footer animation right away so the footer does not keep
        // spinning.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            reqMyQrcodeListData();
        });

        // Starts the binding flow by asking for the user type first.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seletusertype();
            }
        });
    }


    CommonDialog showerweimaDialog;
    /**
     * Builds the dialog only when the field is null and otherwise reuses it. Because
     * hideErweimaDialog nulls the field on dismiss, the next tap builds a fresh dialog bound to
     * the newly tapped item rather than the one captured earlier.
     */
    private void showerweimaDialog(MyQrcodeBean.RowsDTO item) {
        if (showerweimaDialog == null) {
            WeakReference<Context> context = new WeakReference<>(this);

            showerweimaDialog = CommonDialog.create(((FragmentActivity) context.get()).getSupportFragmentManager());
            showerweimaDialog.setLayoutRes(R.layout.dialog_zhuisuma_zixing)
                    .setViewListener((v, baseDialog) -> {
                        // Skips binding views when the activity is gone or finishing, so no image
                        // load or listener targets a dead activity.
                        if (context == null || context.get() == null || ((FragmentActivity) context.get()).isFinishing()) {
                            return;
                        }

                        TextView ed_code = v.findViewById(R.id.tv_idcode);
                        ImageView img_zixing = v.findViewById(R.id.img_zixing);
                        ImageView ok_erreo = v.findViewById(R.id.ok_erreo);

                        // Loads the record's qrcodeImg into the dialog's image view; the close
                        // icon dismisses the dialog and clears the cached field.
                        ImageLoaderUtils.loadImage(this, item.qrcodeImg, img_zixing);
                        ok_erreo.setOnClickListener(v12 -> {
                            hideErweimaDialog();
                        });


                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideErweimaDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("showSubmitDialog");
        }
        // Prevents a second show call while the dialog is already visible.
        if (showerweimaDialog.isShowing()) {
            return;
        }
        showerweimaDialog.show();
    }

    CommonDialog showSubmitDialog;

    /**
     * Creates the binding dialog once per showing; hidePayDialog nulls the field, so each new type
     * selection rebuilds it and rebinds the views. Its view listener assigns edCode, tvType,
     * llInfo, tvName, edPhone, edIdNumber and ly1, the fields that the lookup and scan callbacks
     * later write to.
     */
    private void showSubmitDialog() {
        if (showSubmitDialog == null) {
            WeakReference<Context> context = new WeakReference<>(this);

            showSubmitDialog = CommonDialog.create(((FragmentActivity) context.get()).getSupportFragmentManager());
            showSubmitDialog.setLayoutRes(R.layout.dialog_zhusuma_bing)
                    .setViewListener((v, baseDialog) -> {
                        if (context == null || context.get() == null || ((FragmentActivity) context.get()).isFinishing()) {
                            return;
                        }

                        ly1 = v.findViewById(R.id.ly1);
                        edCode = v.findViewById(R.id.et_code);
                        tvType = v.findViewById(R.id.tv_type);
                        imgErweima = v.findViewById(R.id.img_erweima);
                        tvLeixing = v.findViewById(R.id.tv_leixing);
                        tvCahxun = v.findViewById(R.id.tv_cahxun);
                        llInfo = v.findViewById(R.id.ll_info);
                        tvName = v.findViewById(R.id.tv_name);
                        edPhone = v.findViewById(R.id.ed_phone);
                        TextView okTv = v.findViewById(R.id.ok_tv);
                        edIdNumber = v.findViewById(R.id.ed_id_number);
                        TextView labelTv = v.findViewById(R.id.label_tv);
                        labelTv.setText("燃气表号：");

                        ImageView imgIv = v.findViewById(R.id.img_iv);
                        // Shows the user-type label chosen in seletusertype.
                        tvLeixing.setText(resultnew);
                        // The scan icon asks for camera permission and launches the scanner only
                        // once permission is granted.
                        imgErweima.setOnClickListener(v1 -> {
                            AndPermissionUtils.getInstance().cameraPermission(ZhuisumaActivity.this, () -> doScan());
                        });

                        // An empty meter number gives a toast; otherwise the keyboard is hidden
                        // and the meter number is looked up together with the selected user type.
                        tvCahxun.setOnClickListener(v1 -> {
                            edcode = edCode.getText().toString();
                            if (TextUtils.isNullorEmpty(edcode)) {
                                ToastUtils.show("请填写燃气表号");
                            } else {
                                YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
                                getinfor(edcode, usertype);
                            }
                        });
                        okTv.setOnClickListener(v13 -> {
                            // Submission needs a successful user-info lookup first, whether from
                            // the popup selection or from a scan.
                            if (selectUserInfoBean == null || selectUserInfoBean.data == null) {
                                ToastUtils.show("请先查询燃气表号");
                                return;
                            }
                            RequestParams param = new RequestParams();
                            edcode = edCode.getText().toString();
                            // The body takes gasMeterNo from the looked-up user data, not from the
                            // edit text, and accountId from gasMeterNoId. A JSONException only
                            // prints a stack trace, and the request is still sent.
                            JSONObject data = new JSONObject();
                            try {
                                data.put("userType", usertype);
                                data.put("gasMeterNo", selectUserInfoBean.data.gasMeterNo);
                                data.put("accountId", gasMeterNoId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            postsubmit(data);

                        });
                        // The close icon dismisses the dialog and drops the cached instance.
                        imgIv.setOnClickListener(v14 -> {
                            hidePayDialog();
                        });


                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hidePayDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("showSubmitDialog");
        }
        if (showSubmitDialog.isShowing()) {
            return;
        }
        showSubmitDialog.show();
    }

    /**
     * Request code 200 here must match the code checked in onActivityResult to route the scanner's
     * result.
     */
    private void doScan() {
        //打开扫描界面扫描条形码或二维码
        Intent openCameraIntent = new Intent(this, CaptureActivity.class);
        startActivityForResult(openCameraIntent, 200);
    }

    /**
     * Offers four type labels and converts the picked label to a numeric code string. For example,
     * "商业用户" sets usertype to "5". A label matching no branch leaves usertype empty. Each
     * selection then opens the submit dialog.
     */
    private void seletusertype() {
        final List<String> list = new ArrayList<>();
        list.add("农村天然气用户");
        list.add("城镇天然气用户");
        list.add("商业用户");
        list.add("工业用户");
        AddressRegionSelectUtils.getInstance().showCheckSelect(this.mCurActivity, list, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int ops, String result) {
                // Cleared first so a previous selection's code never carries over.
                usertype = "";
                resultnew = result;
                if ("农村天然气用户".equals(result)) {
                    usertype = "1";
                } else if ("城镇天然气用户".equals(result)) {
                    usertype = "2";
                } else if ("液化石油气用户".equals(result)) {
                    usertype = "3";
                } else if ("人工煤气用户".equals(result)) {
                    usertype = "4";
                } else if ("商业用户".equals(result)) {
                    usertype = "5";
                } else if ("工业用户".equals(result)) {
                    usertype = "6";
                }
                // Opens the binding dialog, which shows resultnew as the selected type.
                showSubmitDialog();

            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * 根据燃气表号查询所有数据
     */

    private void getinfor(String meterNo, String usertype) {
        // Sends the meter number and user type URL-encoded as query parameters. On code 200 with
        // data, it collects each entry's gasMeterNo in the same order as the response list, so a
        // popup position maps straight back to an index in selectUserGasMeterNo.data.
        Log.e("createNewCheckLog: ", meterNo + "," + usertype);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserGasMeterNoAccurate?gasMeterNo=" + Uri.encode(meterNo) + "&userType=" + Uri.encode(usertype),
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.show("接口异常，请重试");
                    }


                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        SelectUserGasMeterNo selectUserGasMeterNo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserGasMeterNo.class);

                        // Code 200 with an empty or null list shows the server message; code 401
                        // or 502 triggers automatic re-login; any other code shows the message.
                        if (selectUserGasMeterNo.code == 200) {
                            if (selectUserGasMeterNo.data != null && selectUserGasMeterNo.data.size() != 0) {
                                List<String> data = new ArrayList<>();
                                for (int i = 0; i < selectUserGasMeterNo.data.size(); i++) {
                                    data.add(selectUserGasMeterNo.data.get(i).gasMeterNo);
                                }
                                // Shows a full-width popup, 180dp tall, at the bottom of the
                                // dialog's ly1 layout. It is kept in mListPopWindow so the item
                                // click can dismiss it.
                                View contentView = LayoutInflater.from(ZhuisumaActivity.this).inflate(R.layout.custom_pop_list, null);
                                handleListView(contentView, data, selectUserGasMeterNo);
                                mListPopWindow = new CustomPopWindow.PopupWindowBuilder(ZhuisumaActivity.this)
                                        .setView(contentView)
                                        .size(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(180))
                                        .create()
                                        .showAtLocation(ly1, Gravity.BOTTOM, 0, 0);

                            } else {
                                ToastUtils.show(selectUserGasMeterNo.msg);
                            }
                        } else {
                            if (selectUserGasMeterNo.code == 401 || selectUserGasMeterNo.code == 502) { //token过期需要重新登录
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            } else {
                                ToastUtils.show(selectUserGasMeterNo.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Binds the meter-number strings to the popup list. On a click, position ops indexes both the
     * string list and selectUserGasMeterNo.data because both were built in the same order. It
     * fills the edit text with the chosen number, stores that entry's gasMeterNoId, closes the
     * popup, and fetches the account holder's details.
     */
    private void handleListView(View contentView, List<String> data, SelectUserGasMeterNo selectUserGasMeterNo) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        MyCustomPopuAdapter myCustomPopuAdapter = new MyCustomPopuAdapter();

        myCustomPopuAdapter.setData(data);
        recyclerView.setAdapter(myCustomPopuAdapter);
        myCustomPopuAdapter.notifyDataSetChanged();
        myCustomPopuAdapter.setItemOnClickListener(new MyCustomPopuAdapter.ItemOnClickListener() {
            @Override
            public void OnItemCLick(int ops, String result) {
                edCode.setText(result);
                gasMeterNoId = selectUserGasMeterNo.data.get(ops).gasMeterNoId;
                mListPopWindow.dissmiss();
                getdateinfo(gasMeterNoId, usertype);

            }
        });
    }

    /**
     * id输入账户查询
     */
    private void getdateinfo(String result, String usertype) {
        // Queries user details by gasMeterNoId and user type. On success it reveals the info block
        // with name, phone and ID number.
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserInfo?gasMeterNoId=" + Uri.encode(result) + "&userType=" + Uri.encode(usertype),
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.show("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        selectUserInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                        // A null data or a non-200 code counts as failure. Code 401 or 502 re-logs
                        // in; anything else hides the info block and shows the server message.
                        // selectUserInfoBean keeps the failed response, so the confirm button
                        // still rejects it when data is null.
                        if (selectUserInfoBean.data == null || selectUserInfoBean.code != 200) {
                            if (selectUserInfoBean.code == 401 || selectUserInfoBean.code == 502) { //token过期需要重新登录
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            } else {
                                llInfo.setVisibility(View.GONE);
                                ToastUtils.show(selectUserInfoBean.msg);
                            }
                        } else {
                            llInfo.setVisibility(View.VISIBLE);
                            tvName.setText(selectUserInfoBean.data.userName);
                            edPhone.setText(selectUserInfoBean.data.userTel);
                            // A null or empty ID number is shown as an empty string.
                            edIdNumber.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.userIdNumber) ? "" : selectUserInfoBean.data.userIdNumber);


                        }

                    }
                });
    }

    /**
     * Posts the JSON binding body. The server message is always toasted. Only code 200 closes the
     * dialog and reloads the list from page 1, so the new binding shows up in the list.
     */
    private void postsubmit(JSONObject data) {
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/bindingUserOneself", data, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "create order response = " + responseString);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                // An unparseable response is dropped silently, leaving the dialog open.
                if (baseBean == null) {
                    return;
                }

                ToastUtils.show(baseBean.msg);
                if (baseBean.code != 200) {
                    // Expired-session codes re-login; other failures just keep the dialog open
                    // after the toast.
                    if (baseBean.code == 401 || baseBean.code == 502) { //token过期需要重新登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                    return;
                }
                hidePayDialog();
                mCurPageIndex = 1;
                reqMyQrcodeListData();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("接口异常，请重试");
            }
        });
    }


    /**
     * Fetches the QR list and either replaces or appends rows based on mCurPageIndex, then tells
     * the refresh layout whether more data remains.
     */
    private void reqMyQrcodeListData() {
        if (mIsReqListData) {
            return;
        }
        mIsReqListData = true;

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getMyQrcode", new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("获取消息列表数据失败：" + throwable.getMessage());
                refreshLayout.finishRefreshWithNoMoreData();
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                MyQrcodeBean myQrcodeBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, MyQrcodeBean.class);

                if (myQrcodeBean.code == 200) {
                    // Treats a null rows list as zero rows so the size checks below need no null
                    // handling.
                    int tempListSize = myQrcodeBean.rows == null ? 0 : myQrcodeBean.rows.size();
                    if (mCurPageIndex == 1) {
                        // Page 1 replaces the whole list. For example, with a total of 25 and 10
                        // rows returned, 10 < 25 ends the refresh normally and moves to page 2.
                        // With 0 rows, the refresh ends with no more data and the empty view is
                        // shown.
                        mItemZhucemaAdapter.setList(tempListSize == 0 ? new ArrayList<>() : myQrcodeBean.rows);
                        mCurListCnt = tempListSize;
                        // 判断是否完全加载
                        if (mCurListCnt == 0 || mCurListCnt >= myQrcodeBean.total) {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0) {
                                // With zero rows the adapter's data is cleared and the empty
                                // layout is shown again.
                                showEmptyView();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        }
                    } else {
                        // Appending continues the count. For example, after 10 rows, 10 more give
                        // 20 < 25, so more remain; a last 5 give 25 >= 25, so no more data. An
                        // empty page also ends paging.
                        if (tempListSize > 0) {
                            mItemZhucemaAdapter.addData(myQrcodeBean.rows);
                        }

                        mCurListCnt += tempListSize;
                        // 判断是否完全加载
                        if (tempListSize == 0 || mCurListCnt >= myQrcodeBean.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                            mCurPageIndex++;
                        }
                    }
                } else {
                    // Code 401 or 502 re-logs in; other codes show the message.
                    if (myQrcodeBean.code == 401 || myQrcodeBean.code == 502) { //token过期需要重新登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        ToastUtils.show("获取列表数据失败: " + myQrcodeBean.msg);
                    }
                    // Ends the refresh animation on a server error so the header does not stay
                    // spinning.
                    refreshLayout.finishRefresh();
                }
                // Cleared on every success path, including server errors, so the next refresh is
                // not blocked.
                mIsReqListData = false;
            }
        });
    }

    /**
     * Dismisses with state loss allowed so it works after the activity state is saved, then nulls
     * the field so the next showSubmitDialog rebuilds. It is also the dialog's own dismiss
     * listener, and a second call finds null and does nothing.
     */
    private void hidePayDialog() {
        if (null != showSubmitDialog) {
            showSubmitDialog.dismissAllowingStateLoss();
            showSubmitDialog = null;
        }
    }

    /**
     * Same pattern for the QR image dialog, so the next row tap builds a dialog for that row.
     */
    private void hideErweimaDialog() {
        if (null != showerweimaDialog) {
            showerweimaDialog.dismissAllowingStateLoss();
            showerweimaDialog = null;
        }
    }

    /**
     * Clears the adapter's data in place and reattaches the empty layout so the empty state is
     * shown.
     */
    private void showEmptyView() {
        mItemZhucemaAdapter.getData().clear();
        mItemZhucemaAdapter.setEmptyView(R.layout.layout_empty_data);
        mItemZhucemaAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //扫描二维码/条码回传
        if (requestCode == 200) {
            // A null result intent shows a toast; a missing extras bundle or a non-success result
            // type is ignored.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String ziXingValue = bundle.getString("result_string");
                    Log.e("onActivityResult: ", ziXingValue);
                    // Handles two code formats. Content without "http" is parsed as JSON into
                    // ZiXingBean. Otherwise the text after "?" is split on "&", and the values
                    // after "=" in the first two parameters become id and type. For example,
                    // "...?a=X&b=Y" gives id "X" and type "Y".
                    if (!ziXingValue.contains("http")) {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(ziXingValue, ZiXingBean.class);
                        // A JSON payload that fails to parse yields a "二维码错误" toast and no lookup.
                        if (ziXingBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        tvType.setText(ziXingBean.id);
                        postZixingUserInfo(ziXingBean.id, ziXingBean.type);
                    } else {
                        ziXingBean = new ZiXingBean();
                        try {
                            String small = ziXingValue.substring(ziXingValue.indexOf("?"));
                            String[] split = small.split("&");
                            String substring = split[0].substring(split[0].indexOf("=") + 1);
                            String substring1 = split[1].substring(split[1].indexOf("=") + 1);

                            ziXingBean.id = substring;
                            ziXingBean.type = substring1;
                            tvType.setText(ziXingBean.id);
                            postZixingUserInfo(ziXingBean.id, ziXingBean.type);

                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                            return;
                        }

                    }

                }
            } else {
                Toast.makeText(ZhuisumaActivity.this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Looks up user details from a scanned id and type. On success it also fills the meter-number
     * field and gasMeterNoId from the response, so the confirm button can submit without going
     * through the popup.
     */
    private void postZixingUserInfo(String id, String type) {
        BusinessHttpReqUtils.getInstance().postZixingUserInfo(id, type, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                selectUserInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                // The same failure rules as getdateinfo apply, except that the info block's
                // visibility is left unchanged.
                if (selectUserInfoBean.data == null || selectUserInfoBean.code != 200) {
                    if (selectUserInfoBean.code == 401 || selectUserInfoBean.code == 502) { //token过期需要重新登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show(selectUserInfoBean.msg);
                    }
                } else {
                    llInfo.setVisibility(View.VISIBLE);
                    gasMeterNoId = selectUserInfoBean.data.gasMeterNoId;
                    edCode.setText(selectUserInfoBean.data.gasMeterNo);
                    tvName.setText(selectUserInfoBean.data.userName);
                    edPhone.setText(selectUserInfoBean.data.userTel);
                    edIdNumber.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.userIdNumber) ? "" : selectUserInfoBean.data.userIdNumber);

                }

            }
        });
    }
}
