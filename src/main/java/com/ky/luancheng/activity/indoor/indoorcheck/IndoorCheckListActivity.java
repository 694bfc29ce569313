/*
 * Shows a paged list of indoor recheck records and lets the user filter it by gas meter number or
 * by a scanned QR code. Pull-to-refresh, load-more and onResume all go through
 * requestIndoorMendListData, which shares mCurPageIndex, mCurListCnt and the mIsReqListData flag
 * with the response handler. Every scan first sets scanName and then starts the capture screen.
 * onActivityResult decodes the code, either as JSON or as a URL query, into ziXingBean. Based on
 * scanName it then reloads this list, opens the scan list screen, or looks up the bound user
 * through postZixingUserInfo and opens the detail screen.
 */
package com.ky.luancheng.activity.indoor.indoorcheck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.SousuoActivity;
import com.ky.luancheng.activity.indoor.IndoorChecScankListActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.HomeAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.IndoorMendListResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.ScreenUtils;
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
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * 室内检查列表页
 */
public class IndoorCheckListActivity extends BaseActivity implements HomeAdapter.DeleteListner {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ImageView mToTopIv;

    /**
     * Built lazily by showCheckModeDialog and set back to null by hideCheckModeDialog, so each
     * time the dialog opens it is rebuilt.
     */
    private CommonDialog mCheckModeDialog;
    private HomeAdapter mHomeAdapter;
    /**
     * The next page to request, starting at 1. The success handler increments it only after a page
     * that still leaves rows to fetch, so load-more always asks for the page after the last one
     * received.
     */
    private int mCurPageIndex = 1;
    /**
     * Set while a list request is in flight. Refresh, load-more and onResume check it so that two
     * requests never run at the same time.
     */
    private boolean mIsReqListData = false;
    /**
     * Running count of rows loaded so far. It is compared with the server's total to decide
     * whether more pages exist.
     */
    private int mCurListCnt;

    private EditText searchEt;

    /**
     * When non-null, every list request also sends its id and type as qrcodeId and type. Modes 1
     * to 3 hand the bean on and then null it, while the "tou" mode leaves it set, so later
     * refreshes keep the QR filter.
     */
    private ZiXingBean ziXingBean = null;

    /**
     * Decides what onActivityResult does with a scanned code: "tou" comes from the title-bar icon,
     * and "1", "2" and "3" come from the options in the check-mode dialog.
     */
    private String scanName="";

    /**
     * The last keyword searched. An empty value sends no gasMeterNo filter.
     */
    private String mLastSearchWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_check_list;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "户内核查");
        findView(R.id.back_iv, v-> finish());
        // Opens the search screen with request code 100. onActivityResult in this class acts only
        // on code 101.
        findView(R.id.search_rt, v-> {
            Intent intent = new Intent(this, SousuoActivity.class);
            intent.putExtra("type", "1");
            startActivityForResult(intent, 100);
        });

        // The scan starts only after camera permission is granted. The "tou" mode makes the
        // scanned code filter this list in place.
        findView(R.id.msg_iv, v-> AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            //扫码回显
            scanName = "tou";
            doScan();

        }));

        findView(R.id.tv_submit, v-> showCheckModeDialog());

        // Scrolls back to the first row and hides the button until load-more shows it again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v-> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getCurActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10f), getCurActivity().getColor(R.color.gray_light));
        recyclerView.addItemDecoration(recycleViewDivider);

        // Starts with an empty list; rows arrive only through the response handler.
        mHomeAdapter = new HomeAdapter(getCurActivity(), R.layout.layout_zheng_gai_log_item, new ArrayList<>());

        // Opens the detail screen for the tapped row with an empty last argument, whereas the
        // adapter's oncilk callback passes "1".
        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndoorMendListResp.IndoorMendInfo indoorMendInfo = mHomeAdapter.getItem(position);
                IndoorChenckListEditDetailActivity.todoorChenckListEditDetailActivity(
                        this,
                        indoorMendInfo.recordId,
                        indoorMendInfo.indoorId,
                        indoorMendInfo.indoorRecheckId,
                        indoorMendInfo.checkType,
                        indoorMendInfo.userId,
                        "");

        });

        recyclerView.setAdapter(mHomeAdapter);
        mHomeAdapter.notifyDataSetChanged();


        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh();
        // A refresh always restarts from page 1 and is ignored while a request is running.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestIndoorMendListData();
        });
        // A load-more that arrives during a running request is closed at once; otherwise it
        // requests mCurPageIndex, which the previous success already advanced.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }

            // The button shows once page 3 or later is next, e.g. after two pages of 15 have
            // loaded mCurPageIndex is 3.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestIndoorMendListData();
        });

    }

    /**
     * Request code 101 is the only code onActivityResult handles, so scan results are told apart
     * from other results by it.
     */
    private void doScan(){
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Clears the rows and shows the empty layout; it is called when the first page comes back with
     * no rows.
     */
    private void showEmptyView() {
        mHomeAdapter.getData().clear();
        mHomeAdapter.setEmptyView(R.layout.layout_empty_data);
        mHomeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    /**
     * 根据关键字搜索
     * @param searchStr 搜索关键字
     */
    public void searchBykeyword(String searchStr) {
        // Logs every call, including ones skipped below as repeats.
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);

        // Repeating the same keyword does nothing, so a second identical search sends no request.
        if (mLastSearchWord.equals(searchStr)) {
            return;
        }

        mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        requestIndoorMendListData();
    }

    private void requestIndoorMendListData() {
        // With no logged-in user or no network, it only closes the refresh and load-more
        // animations and leaves mIsReqListData false, so a later attempt can run.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        mIsReqListData = true;
        RequestParams params = new RequestParams();
        params.put("pageNum", mCurPageIndex);
        // Fixed page size. With a total of 40, pages bring 15, 15 and 10 rows: mCurListCnt goes
        // 15, 30, 40, and only at 40 does it stop being below total, so load-more is then marked
        // as finished.
        params.put("pageSize", 15);
        if(ziXingBean!=null){
            params.put("qrcodeId", ziXingBean.id);
            params.put("type", ziXingBean.type);
            Log.e("requestIndoorM: ", String.valueOf(ziXingBean.id));
        }


        // The keyword is sent as gasMeterNo together with any QR filter set above.
        if (!TextUtils.isEmpty(mLastSearchWord)) {
            params.put("gasMeterNo", mLastSearchWord);
        }


        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/recheckIndoorList", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network or HTTP failure keeps the current rows and page index, so the same
                // page can be retried.
                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "onFailure statusCode = " + statusCode
                        + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                // On page 1 the failure may have come from a refresh or from the first load, so
                // both animations are closed; later pages only close load-more.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }

                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "requestIndoorMendListData responseString = " + responseString);

                IndoorMendListResp indoorMendListResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorMendListResp.class);
                if (indoorMendListResp != null) {
                    if (indoorMendListResp.code == HttpURLConnection.HTTP_OK) {
                        // A null rows array is counted as an empty page.
                        int curPageCnt = indoorMendListResp.rows == null ? 0 : indoorMendListResp.rows.size();
                        if (mCurPageIndex == 1) {
                            // Page 1 replaces the whole list instead of appending, which is how a
                            // refresh or a new filter drops old rows.
                            mHomeAdapter.setList(curPageCnt == 0 ? new ArrayList<>() : indoorMendListResp.rows);
                            mCurListCnt = curPageCnt;

                            // More data is assumed only when this page had rows and fewer than
                            // total have loaded; otherwise load-more is disabled and an empty
                            // first page shows the empty view.
                            if (mCurListCnt != 0 && mCurListCnt < indoorMendListResp.total) {
                                refreshLayout.finishRefresh();
                                mCurPageIndex ++;
                            } else {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            }

                        } else {
                            // Later pages append their rows to those already shown.
                            if (curPageCnt > 0) {
                                mHomeAdapter.addData(indoorMendListResp.rows);
                            }

                            mCurListCnt += curPageCnt;
                            // An empty later page stops paging even if total claims more rows, so
                            // a mismatched total cannot loop forever.
                            if (curPageCnt != 0 && mCurListCnt < indoorMendListResp.total) {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex ++;
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                            }
                        }
                    } else {
                        // A 401 or 502 code in the response body starts an automatic password
                        // login instead of showing the server message.
                        if (indoorMendListResp.code == HttpURLConnection.HTTP_UNAUTHORIZED || indoorMendListResp.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(IndoorCheckListActivity.this.getCurActivity());
                        } else {
                            ToastUtils.show("获取列表数据失败: " + indoorMendListResp.msg);
                        }
                        // Only page 1 can own a refresh animation; load-more is closed in every
                        // case.
                        if (mCurPageIndex == 1) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                    }
                    refreshLayout.finishLoadMore();
                }

                // Cleared on every success path, including error codes and unparseable bodies, so
                // the list can be requested again.
                mIsReqListData = false;
            }
        });
    }
    @Override
    protected void onResume() {
        // The first page is reloaded each time the screen returns to the front, e.g. after the
        // detail screen closes, unless a request is already running.
        super.onResume();
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestIndoorMendListData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码
        if (requestCode == 101) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only a successful decode is handled; any other result type is ignored without a
                // message.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // Content without "http" is treated as JSON for ZiXingBean; a null parse
                    // result means the code is rejected.
                    if(!result.contains("http")){
                        //不包含，转换成bean
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if(ziXingBean==null){
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        // "tou" reloads this list filtered by the code; "1" passes the bean to the
                        // scan list screen; "2" and "3" look up the bound user. Modes 1 to 3 null
                        // the bean afterwards so it does not filter this list.
                        if(scanName.equals("tou")){
                            mCurPageIndex = 1;
                            requestIndoorMendListData();
                        }else if(scanName.equals("1")) {
                            //安检，跳转携带字段跳转查询列表，列表回显携带字段
                            Intent intent = new Intent(this, IndoorChecScankListActivity.class);
                            intent.putExtra("ziXingBean", ziXingBean);
                            intent.putExtra("scanName",scanName );
                            startActivityForResult(intent, 100);
                            ziXingBean = null;
                        }else if(scanName.equals("2")) {
                            //查询，使用qrcodeId和type查询接口，有返回就跳转详情页
                            postZixingUserInfo(ziXingBean.id,ziXingBean.type);
                            ziXingBean = null;
                        }else if(scanName.equals("3")) {
                            //查询，使用qrcodeId和type查询接口，有返回就跳转详情页
                            postZixingUserInfo(ziXingBean.id,ziXingBean.type);
                            ziXingBean = null;
                        }

                    }else{
                        //字符串包含http，截取id和type
                        ziXingBean = new ZiXingBean();
                        try {
                            String query=result.substring(result.indexOf("?"));
                            String[] str = query.split("&");
                            String qrcodeId = str[0].substring(str[0].indexOf("=")+1);
                            String qrcodeType = str[1].substring(str[1].indexOf("=")+1);
                            ziXingBean.id=qrcodeId;
                            ziXingBean.type=qrcodeType;
                            // The same four modes as for JSON codes, using the id and type read
                            // from the URL.
                            if(scanName.equals("tou")){
                                mCurPageIndex = 1;
                                requestIndoorMendListData();
                            }else if(scanName.equals("1")) {
                                //安检，跳转携带字段跳转查询列表，列表回显携带字段
                                Intent intent = new Intent(this, IndoorChecScankListActivity.class);
                                intent.putExtra("ziXingBean", ziXingBean);
                                intent.putExtra("scanName",scanName );
                                startActivityForResult(intent, 100);
                                ziXingBean = null;
                            }else if(scanName.equals("2")) {
                                //查询，使用qrcodeId和type查询接口，有返回就跳转详情页
                                postZixingUserInfo(ziXingBean.id,ziXingBean.type);
                                ziXingBean = null;
                            }else if(scanName.equals("3")) {
                                //查询，使用qrcodeId和type查询接口，有返回就跳转详情页
                                postZixingUserInfo(ziXingBean.id,ziXingBean.type);
                                ziXingBean = null;
                            }
                        }catch (Exception e){
                            ToastUtils.show("二维码错误");
                        }

                    }
                }
            } else {
                // A cancelled or empty scan returns no Intent, which is reported with a long
                // toast.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 自型码查询
     */
    private void postZixingUserInfo(String id,String  type) {
        // Sends the id and type as URL-encoded query parameters on a POST with no body. On success
        // it opens the detail screen with the record ids left empty, scanName as the check type
        // and the returned gasMeterNoId in the user id position.
        ZyUtils.getInstance().insertLog("ClientInfoEditActivity", "req id = " + id);

        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding"+"?qrcodeId="+ Uri.encode(id) +"&type="+ Uri.encode(type), new TextHttpResponseHandler() {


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

                // An unparseable body is reported the same way as a network failure.
                SelectUserInfoBean selectUserInfoBean= BusinessHttpReqUtils.getInstance().parseJsonObj(responseString,SelectUserInfoBean.class);
                if (selectUserInfoBean == null) {
                    ToastUtils.show("接口异常，请重试");
                    return;
                }

                // The detail screen opens only when the code is 200 and data is present.
                if (selectUserInfoBean.code == HttpURLConnection.HTTP_OK && selectUserInfoBean.data != null) {
                    //查询成功，跳转详情页
                    IndoorChenckListEditDetailActivity.todoorChenckListEditDetailActivity(
                            IndoorCheckListActivity.this,
                            "",
                            "",
                            "",
                            scanName,
                            selectUserInfoBean.data.gasMeterNoId,
                            "");

                } else {
                    // A 401 or 502 code starts automatic login with the application context; any
                    // other code shows the server message as a toast.
                    if (selectUserInfoBean.code == HttpURLConnection.HTTP_UNAUTHORIZED || selectUserInfoBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(IndoorCheckListActivity.this.getApplicationContext());
                    } else {
                        ToastUtils.show(selectUserInfoBean.msg);
                    }
                }



            }
        });
    }


    /**
     * 显示核查方式选择弹框
     */
    private void showCheckModeDialog() {
        // Does nothing if this activity has been destroyed, so no fragment transaction is
        // attempted on a dead activity.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }

        if (mCheckModeDialog == null) {
            WeakReference<FragmentActivity> fragmentActivityWeakReference = new WeakReference<FragmentActivity>(this);
            // The builder runs only when no dialog exists yet; the weak reference is read at build
            // time and checked again when the view is bound.
            mCheckModeDialog = CommonDialog.create(fragmentActivityWeakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_shaxuan)     // 设置自定义弹框的xml布局
                    .setViewListener((view, baseDialog) -> {
                        if (fragmentActivityWeakReference == null || fragmentActivityWeakReference.get() == null || fragmentActivityWeakReference.get().isFinishing()) {
                            return;
                        }

                        TextView text1 = view.findViewById(R.id.tv_type);
                        TextView text2 = view.findViewById(R.id.tv_type1);
                        TextView text3 = view.findViewById(R.id.tv_type2);

                        // Each option sets scanName before asking for camera permission, so
                        // onActivityResult sees the right mode, and then closes the dialog without
                        // waiting for the scan.
                        text1.setText("安检核查");
                        text1.setOnClickListener(v->{
                            //扫码回显
                            scanName = "1";
                            AndPermissionUtils.getInstance().cameraPermission(this, () -> doScan());
                            hideCheckModeDialog();
                        });
                        text2.setText("无记录核查");
                        text2.setOnClickListener(v->{
                            //扫码回显
                            scanName = "3";
                            AndPermissionUtils.getInstance().cameraPermission(this, () -> doScan());
                            hideCheckModeDialog();
                        });
                        text3.setText("二维码核查");
                        text3.setOnClickListener(v->{
                            //扫码回显
                            scanName = "2";
                            AndPermissionUtils.getInstance().cameraPermission(this, () -> doScan());
                            hideCheckModeDialog();
                        });

                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog) // 设置弹框动画
                    .setGravity(Gravity.CENTER) // 设置弹框显示位置
                    .setOnDismissListener(dialog -> {
                        // Dismissing the dialog in any way also clears the reference, so the next
                        // showCheckModeDialog call builds a fresh one.
                        hideCheckModeDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300f))     // 设置弹框宽度
                    .setDimAmount(0.2f)   // 背景灰色蒙板透明度
                    .setTag("finish");     // 添加Dialog tag
        }

        // Prevents a second show while the same instance is already visible.
        if (mCheckModeDialog.isShowing()) {
            return;
        }

        mCheckModeDialog.show();
    }

    /**
     * 隐藏弹框
     */
    private void hideCheckModeDialog() {
        // Dismisses with state loss allowed, so it can be called after the activity has saved its
        // state, and then drops the instance so it is rebuilt next time.
        if (mCheckModeDialog != null) {
            mCheckModeDialog.dismissAllowingStateLoss();
            mCheckModeDialog = null;
        }
    }


    @Override
    public void oncilk(IndoorMendListResp.IndoorMendInfo item) {

        IndoorChenckListEditDetailActivity.todoorChenckListEditDetailActivity(
                this,
               item.recordId,
                item.indoorId,
                item.indoorRecheckId,
                item.checkType,
                item.userId,
                "1");
    }
}
