/*
 * Shows the logged-in user's saved addresses in a paged, pull-to-refresh list and hands the tapped
 * address back to the screen that started it, with result code 103. initView builds the list,
 * adapter and refresh layout. onResume and the refresh listener reset to page 1 and call
 * requestAddressListData, while load-more asks for the next page; mIsReqListData makes those entry
 * points skip while a request is marked as running. The adapter calls back here through
 * DeleteListner to delete an address behind a confirm dialog, open the edit screen, or make an
 * address the default with a PUT. mCurPageIndex and mCurListCnt carry paging state from one
 * response to the next.
 */
package com.ky.luancheng.activity.aftersales;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.AddressAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.address.AddressListBean;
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

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址
 */
public class ManagerAddressActivity extends BaseActivity implements AddressAdapter.DeleteListner {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView tvAddNewAddress;
    private AddressAdapter mAdapter;
    /**
     * Set to true before a list or delete request is sent and cleared in that request's response
     * handlers; onResume, pull-to-refresh and load-more check it before starting a list request.
     */
    private boolean mIsReqListData = false;
    /**
     * Advanced only after a response shows more rows remain, so a failed load-more retries the
     * same page.
     */
    private int mCurPageIndex = 1; // 当前请求列表的数据页下标，当前最新页下标为1
    /**
     * Running count of rows loaded across all pages, compared with the server's total to decide
     * whether more pages exist; it restarts at the first page's size whenever page 1 loads.
     */
    private int mCurListCnt; // 当前列表数据的记录总条数
    /**
     * Built lazily by showConfirmDialog and set back to null by hideEditDialog; the delete id is
     * captured inside the dialog's listeners, so a new dialog must be built for each address.
     */
    private CommonDialog mConfirmDialog;
    String typename ="1";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {
    }
    private ImageView mToTopIv;
    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "常用地址");
        findView(R.id.back_iv, view -> finish());
        // Tapping the button scrolls to the first row and hides the button again.
        mToTopIv= (ImageView) findView(R.id.to_top_iv, view -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), getColor(R.color.gray_light)));
        // The adapter starts empty and gets this activity as its DeleteListner, so its delete,
        // edit and checkbox callbacks land in the methods below.
        mAdapter = new AddressAdapter(this, R.layout.item_address, new ArrayList<>(),this);
        // A row tap returns that row under the "address" extra with result code 103 and closes
        // this screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddressListBean.RowsDTO item = mAdapter.getItem(position);
            Intent intent=new Intent();
            intent.putExtra("address",item);
            //返回数据到源界面
            setResult(103, intent);
            finish();



        });

        findView(R.id.tv_add_new_address, v -> {
            new Intent(ManagerAddressActivity.this, AddressDetailActivity.class).putExtra("tyep",0);
            // The detail screen opens with no extras; when it closes, onResume reloads the list
            // from page 1.
            startActivity(new Intent(ManagerAddressActivity.this, AddressDetailActivity.class));

        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.autoRefresh();
        // Pull-down restarts from page 1; when a request is already running it returns at once,
        // leaving that request's handlers to end the refresh animation.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // 如果当前已经请求列表数据，则直接返回
            if (mIsReqListData) return;
            mCurPageIndex = 1;
            requestAddressListData();
        });
        // Skipping here must still call finishLoadMore, or the footer would stay in its loading
        // state; no page reset, so the next page in mCurPageIndex is fetched.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // 如果当前已经请求列表数据，则直接返回
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            requestAddressListData();
        });
    }

    /**
     * Used only when page 1 comes back with zero rows: drops any old rows and swaps in the
     * empty-data layout.
     */
    private void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onResume() {
        // Each return to the foreground, such as coming back from the detail screen, reloads from
        // page 1 unless a request is marked as running.
        super.onResume();
        if (mIsReqListData) return;
        mCurPageIndex = 1;
        requestAddressListData();
    }
    /**
     * 请求数据
     */
    private void requestAddressListData() {
        // Without a login or a network the request is not sent; both indicators are finished so
        // neither stays spinning, and mIsReqListData is left unchanged.
        if (null == BaseApplication.getLoginUserInfo() || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams params = new RequestParams();
        Log.e("requestAddressListData: ",""+mCurPageIndex );
        // pageNum is 1-based and each page holds up to 15 rows.
        params.put("pageNum", mCurPageIndex);
        params.put("pageSize", 15);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getAddressList", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // mCurPageIndex is not changed on failure, so the next load-more asks for the same
                // page again.
                ZyUtils.getInstance().insertLog("requestAddressListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取收货地址失败：" + throwable.getMessage());
                Log.d("lhm", "OncheckBox = " + responseString);
                // Page 1 may be loaded by either the header or the footer, so both are finished;
                // later pages only use the footer.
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
                Log.d("lhm", "requestAddressListData responseString11 = " + responseString);
                AddressListBean resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, AddressListBean.class);
                if (null != resp && resp.code == 200) {
                    // A null rows list counts as zero rows.
                    int listSize = null == resp.rows ? 0 : resp.rows.size();
                    // Page 1 replaces the list. Example: total 20 and 15 rows come back, so 15 <
                    // 20 ends the refresh normally and the index becomes 2; load-more then gets 5
                    // rows, the count reaches 20 >= 20, paging ends and the index stays 2.
                    if (mCurPageIndex == 1) {
                        mAdapter.setList(0 == listSize ? new ArrayList<>() : resp.rows);
                        mCurListCnt = listSize;
                        // Zero rows, or every row already loaded, ends the refresh in no-more-data
                        // state so load-more is no longer offered; zero rows also shows the empty
                        // layout.
                        if (mCurListCnt == 0|mCurListCnt>=resp.total) {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0) {
                                showEmptyView();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        }

                    } else {
                        // Later pages are appended to the rows already shown.
                        if (listSize > 0) {
                            mAdapter.addData(resp.rows);
                        }
                        mCurListCnt += listSize;
                        // An empty page also ends paging even when the count is still below total,
                        // so load-more cannot keep asking for pages that bring nothing.
                        if(listSize==0||mCurListCnt >= resp.total){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                        }else {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                        }
                    }
                } else if (null != resp && (resp.code == 401 || resp.code == 502)) {
                    if (BaseApplication.isValidLogin()) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // Other codes finish the indicators and show the server's msg when the body
                    // was parsed.
                    if (null != resp) {
                        ToastUtils.show(resp.msg);
                    }
                }
                // Cleared after every success branch so the next refresh or load-more can run.
                mIsReqListData = false;
            }
        });
    }
    /**
     * 删除
     */
    @Override
    public void OnAddressDelete(AddressListBean.RowsDTO addressInfo) {
        // The id becomes a string because it is appended to the delete URL after the user
        // confirms.
        showConfirmDialog(addressInfo.id + "");
    }
    /**
     * 跳转编辑页面
     */
    @Override
    public void OnRevise(AddressListBean.RowsDTO addressInfo) {
        // Opens the detail screen in edit mode (type 1) with the row under "resp" and request code
        // 101; the list reloads through onResume when it closes.
        Intent intent = new Intent(this, AddressDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("resp",addressInfo);
        startActivityForResult(intent, 101);
    }

    @Override
    public void OncheckBox(CompoundButton buttonView, boolean isChecked, AddressListBean.RowsDTO addressInfo) {
        Log.e("OncheckBox: ",addressInfo.isDefault +"isdefaule");

        // Ticking a box sends a default-address update; unticking is undone at once, so a default
        // cannot be cleared by unticking, only replaced by choosing another address.
        if (isChecked) {
            Log.e("OncheckBox: ","1");
            addressEdit(addressInfo);
        } else {
            Log.e("OncheckBox: ","2");
            buttonView.setChecked(true);
        }

    }

    /**
     * 修改默认地址
     */
    private void addressEdit(AddressListBean.RowsDTO resp) {
        // Without a login or a network nothing is sent and the list is not reloaded.
        if (null == BaseApplication.getLoginUserInfo() || !ZyUtils.getInstance().isNetConnected()) {

            return;
        }
        // The body copies every field of the row and sets isDefault to "1", so only the default
        // flag differs from the stored record.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isDefault", "1");
            jsonObject.put("addressList", resp.addressList);
            jsonObject.put("address", resp.address);
            jsonObject.put("detailedAddress", resp.detailedAddress);
            jsonObject.put("phone", resp.phone);
            jsonObject.put("userName", resp.userName);
            jsonObject.put("id", resp.id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().put(ManagerAddressActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/addressEdit", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("设置默认地址失败：" + throwable.getMessage());
                // After a failed update the list reloads from page 1 so the checkboxes show the
                // server's state again.
                mCurPageIndex = 1;
                requestAddressListData();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "OncheckBox = " + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.has("code")) {
                        // A 200 code shows the server's msg and reloads the list; other codes only
                        // show msg; a body with no "code" key does nothing.
                        if (jsonObject.getInt("code") == 200) {
                            ToastUtils.show(jsonObject.getString("msg"));
                            requestAddressListData();
                        } else {
                            com.ky.luancheng.utils.ToastUtils.showToast(jsonObject.getString("msg"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * 删除弹框
     */
    private void showConfirmDialog(String id) {
        // Nothing is shown once the activity is destroyed, because the dialog needs its fragment
        // manager.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) return;
        if (null == mConfirmDialog) {
            WeakReference<FragmentActivity> mWeakReference = new WeakReference<>(this);
            mConfirmDialog = CommonDialog.create(mWeakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((view, baseDialog) -> {
                        // Button listeners are wired only while the activity is still alive and
                        // not finishing.
                        if (null != mWeakReference && null != mWeakReference.get() && !mWeakReference.get().isFinishing()) {
                            view.findViewById(R.id.cancel_tv).setOnClickListener(v -> hideEditDialog());
                            // OK sends the delete but leaves the dialog open; it is closed only on
                            // a 200 response.
                            view.findViewById(R.id.ok_tv).setOnClickListener(v -> requestDeleteAddress(id));
                        }
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideEditDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("ConfirmDialog");
        }

        // Guards against showing the same dialog twice on repeated taps.
        if (mConfirmDialog.isShowing()) return;
        mConfirmDialog.show();
    }
    /**
     * Dismisses and clears the field, so the next showConfirmDialog builds a dialog for the new
     * id; a second call is a no-op.
     */
    private void hideEditDialog() {
        if (null != mConfirmDialog) {
            mConfirmDialog.dismissAllowingStateLoss();
            mConfirmDialog = null;
        }
    }

    /**
     * 删除地址
     */
    private void requestDeleteAddress(String id) {
        // Same login and network guard as the list request; the indicators are finished and the
        // dialog stays open.
        if (null == BaseApplication.getLoginUserInfo() || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Marks a request as running so refresh and load-more skip while the delete is pending.
        mIsReqListData = true;
        // The address id is sent as the last path segment of a DELETE request.
        AsyncHttpUtils.getInstance().delete(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/addressDelete/" + id, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestDeleteAddress", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.show("删除收货地址失败：" + throwable.getMessage());
                Log.d("lhm", "requestDeleteAddress responseString = " + responseString);
                // On failure the dialog stays open so the user can retry or cancel.
                refreshLayout.finishRefresh();
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "requestDeleteAddress responseString = " + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.has("code")) {
                        if (jsonObject.getInt("code") == 200) {
                            // A 200 response starts a pull-to-refresh to reload the list and
                            // closes the dialog.
                            refreshLayout.autoRefresh();
                            hideEditDialog();
                        } else {
                            // Other codes show the server's msg on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ToastUtils.show("删除收货地址失败，错误信息：" + jsonObject.getString("msg"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Cleared after any success response, including one whose body could not be
                // parsed.
                mIsReqListData = false;
            }
        });
    }
}
