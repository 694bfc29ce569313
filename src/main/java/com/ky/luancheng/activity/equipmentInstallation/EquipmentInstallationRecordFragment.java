/*
 * Shows a paged, pull-to-refresh list of installation binding records for one status tab, fetched
 * 15 rows at a time and shown in an expandable list with every group open. initView reads the tab
 * arguments and wires the refresh and load-more gestures, and initData loads page 1.
 * requestListData keeps the page index, the loaded-row count, a busy flag and a request sequence
 * number in fields that all of its callbacks share, so a newer request makes older responses
 * stale. After each successful load, toactivity attaches the row-action callback for navigation,
 * editing, voiding and acceptance. Finished child activities and a successful void post a refresh
 * event, and the subscriber here reloads page 1.
 */
package com.ky.luancheng.activity.equipmentInstallation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.event.ShebeianzhuangEvent;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.EmployeeQueryUserBindingRecordBean;
import com.ky.luancheng.model.RefreshEquipmentInstallationListEvent;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.PermissionDescription;
import com.ky.luancheng.utils.PermissionInterceptor;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.log.ObjectUtil;
import com.ky.luancheng.x5Webview.WebXitongUtil;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//设备安装记录主页
public class EquipmentInstallationRecordFragment extends BaseFragment {

    private String name;
    /**
     * Tab position as a string, read from the "id" argument; it is sent as bindingStatus and
     * passed to the adapter.
     */
    private String tagId;
    private EmployeeQueryUserBindingRecordBean employeeQueryUserBindingRecordBean;
    private ExpandableListView expandablelistview;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Next page to request; 1 means a full reload that replaces the adapter, and it only advances
     * after a page that returned rows.
     */
    private int mCurPageIndex = 1;

    private EquipmentInstallationRecordAdapter mAdapter;
    /**
     * Rows loaded so far; it is the append offset for the adapter and is compared with the server
     * total to stop paging.
     */
    private int mCurListCnt;
    /**
     * True while a list request is in flight; the refresh and load-more listeners ignore gestures
     * while it is set.
     */
    private boolean mIsReqListData = false;
    /**
     * Incremented for every list request; each callback compares its captured value with this one
     * to drop responses that a newer request has superseded.
     */
    private int mReqSeq = 0;

    private List<EmployeeQueryUserBindingRecordBean.RowsDTO> rowsDTOList = new ArrayList<>();
    private List<EmployeeQueryUserBindingRecordBean.RowsDTO> rows;
    private CommonDialog mFinishDialog;
    private Intent intent;
    /**
     * Search keyword from ShebeianzhuangEvent, sent with every list request; empty means no
     * filter.
     */
    private String universalField = "";

    @Override
    protected int layoutId() {
        return R.layout.fragment_equipment_installation_record;
    }

    @Override
    protected void initView(View view) {
        // Arguments are expected to come from the pager adapter, which always sets "name" and
        // "id".
        Bundle arguments = getArguments();
        name = arguments.getString("name");
        tagId = arguments.getString("id");
        expandablelistview = (ExpandableListView) findView(R.id.expandablelistview);
        // Removes the default expand arrow, because the groups are expanded in code.
        expandablelistview.setGroupIndicator(null);

        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }

            // Resetting to page 1 makes the success branch rebuild the adapter instead of
            // appending.
            mCurPageIndex = 1;
            requestListData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                // Ends the footer animation right away so a busy load-more gesture doesn't keep
                // spinning.
                refreshlayout.finishLoadMore();
                return;
            }
            // No reset here: mCurPageIndex already points at the next page after the last success.
            requestListData();
        });


    }


    @Override
    protected void initData() {
        mCurPageIndex = 1;
        requestListData();
    }

    //查询列表数据
    private void requestListData() {
        // Captured before the request so the callbacks can recognise stale responses; for example,
        // a refresh gets seq 3 while a load-more with seq 2 is pending, and the seq 2 reply only
        // ends its footer and is discarded.
        final int reqSeq = ++mReqSeq;
        final int reqPage = mCurPageIndex;
        // When offline, no request is sent; both indicators stop and the busy flag is cleared so
        // the user can retry.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            mIsReqListData = false;
            return;
        }
        mIsReqListData = true;

        RequestParams params = new RequestParams();
        params.put("pageNum", mCurPageIndex);
        // Fixed page size, which also sets how quickly mCurListCnt reaches the server total.
        params.put("pageSize", 15);
        params.put("bindingStatus", tagId);
        params.put("universalField", universalField);
        Log.e("tagId: ", tagId);
        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(params));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/employeeQueryUserBindingRecord", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                if (reqSeq != mReqSeq) {
                    // A stale load-more still stops its own footer; a stale page-1 reply leaves
                    // the indicators to the newer request.
                    if (reqPage != 1) {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                // Falls back to a fixed message when the exception carries none.
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");

                // Decides by the current page index, so a failed page 1 stops both indicators and
                // a failed later page stops only the footer.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rsp) {
                Log.d("tester", "requestListData onSuccess rsp = " + rsp);
                if (reqSeq != mReqSeq) {
                    if (reqPage != 1) {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                // A reply that can't be parsed yields null, which is handled as a failure at the
                // end of this method.
                employeeQueryUserBindingRecordBean = BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, EmployeeQueryUserBindingRecordBean.class);
                // Cleared before the branches, so the next request is allowed whatever the
                // response code is.
                mIsReqListData = false;
                ZyUtils.getInstance().hideLoadingDialog();


                if (employeeQueryUserBindingRecordBean != null) {
                    if (employeeQueryUserBindingRecordBean.code == 200) {
                        // A missing rows list counts as zero rows.
                        int dataCnt = employeeQueryUserBindingRecordBean.rows == null ? 0 : employeeQueryUserBindingRecordBean.rows.size();
                        if (mCurPageIndex == 1) {
                            rows = employeeQueryUserBindingRecordBean.rows;
                            if (rows == null || rows.size() == 0) {
                                //数据为空
                                refreshLayout.finishRefreshWithNoMoreData();
                                // With no rows, a fresh adapter with null data and an empty title
                                // clears the old list, and finishing with no more data turns off
                                // load-more.
                                mAdapter = new EquipmentInstallationRecordAdapter(mContext, null, "", mCurPageIndex, tagId);
                                expandablelistview.setAdapter(mAdapter);
                                showEmptyView();//空状态
                                mAdapter.notifyDataSetChanged();
                            } else {
                                //请求成功
                                rowsDTOList = employeeQueryUserBindingRecordBean.rows;
                                // The title of the last row on the page is handed to the adapter.
                                String title = rowsDTOList.get(rowsDTOList.size() - 1).title;
                                mAdapter = new EquipmentInstallationRecordAdapter(mContext, null, title, mCurPageIndex, tagId);
                                mAdapter.setData(title, rowsDTOList, tagId);
                                expandablelistview.setAdapter(mAdapter);
                                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                                    expandablelistview.expandGroup(i);//默认展开所有列表
                                }
                                // The count restarts from this page's rows and the index moves to
                                // 2, so the next load-more asks for page 2.
                                mCurListCnt = dataCnt;
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            // 加载更多
                            if (dataCnt > 0) {
                                // Appends after the rows already loaded, using mCurListCnt as the
                                // offset.
                                mAdapter.loadMoreData(employeeQueryUserBindingRecordBean.rows, mCurListCnt, tagId);//加载更多数据
                            }
                            mAdapter.notifyDataSetChanged();//刷新列表
                            mCurListCnt += dataCnt;
                            // Example with total 40: pages of 15 and 15 give 30, which is below
                            // 40, so paging continues; a final page of 10 gives 40 and paging
                            // stops. An empty page also stops paging even if the total is larger.
                            if (dataCnt != 0 && mCurListCnt < employeeQueryUserBindingRecordBean.total) {
                                // 设置状态
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;

                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();

                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            }
                        }
                        // Re-attaches the click callback after every success, because page 1
                        // replaces the adapter.
                        toactivity();
                    } else if (employeeQueryUserBindingRecordBean.code == 401 || employeeQueryUserBindingRecordBean.code == 502) {
                        // Codes 401 and 502 trigger an automatic re-login; the page index is left
                        // unchanged, so a later gesture retries the same page.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        ToastUtils.show("获取列表数据失败: " + employeeQueryUserBindingRecordBean.msg);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    //数据适配器点击事件处理
    private void toactivity() {
        // Routes a row action by the id of the clicked view; any view other than navigate, edit
        // and void opens the acceptance screen.
        if (mAdapter != null) {
            mAdapter.setInitUrl(new EquipmentInstallationRecordAdapter.InitUrl() {
                @Override
                public void initUrl(View view, EmployeeQueryUserBindingRecordBean.RowsDTO.RowsDTO1 indexData) {
                    int id = view.getId();
                    if (id == R.id.tv_daohang) {
                        //导航
                        Log.e("initUrl: ", indexData.latitude + "," + indexData.longitude);
                        //字符串转经度纬度
                        WebXitongUtil.navigateToBaiduMaps(getContext(), Double.valueOf(indexData.latitude), Double.valueOf(indexData.longitude));
                    } else if (id == R.id.tv_bainji) {
                        // 使用 putExtra() 方法传递序列化对象
                        intent = new Intent(getContext(), EquipmentInstallationChangeActivity.class);
                        // Request code 100 ties the edit screen's result to onActivityResult; type
                        // "0" is passed along with the record.
                        intent.putExtra("data", indexData);
                        intent.putExtra("id", indexData.bindingStatus);
                        intent.putExtra("type", "0");

                        Log.e("onSuccessid: ", tagId);
                        startActivityForResult(intent, 100);
                    } else if (id == R.id.tv_baofei) {
                        showbaoxiaoDialog(indexData);
                    } else {
                        // Asks for the permission group AndPermissionUtils.LOCATION_WRITE before
                        // the acceptance screen opens.
                        XXPermissions.with(getContext())
                                .permission(AndPermissionUtils.getInstance().LOCATION_WRITE)
                                .interceptor(new PermissionInterceptor())
                                .description(new PermissionDescription())
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // A partial grant opens nothing; the user has to grant
                                        // every requested permission.
                                        if (!all) {
                                            ToastUtils.show("部分权限未授予，请重新授权");
                                            return;
                                        }
                                        intent = new Intent(getContext(), EquipmentAnjianYanshouActivity.class);
                                        intent.putExtra("data", indexData);
                                        intent.putExtra("id", indexData.bindingStatus);
                                        intent.putExtra("deviceId", indexData.deviceId);
                                        intent.putExtra("userName", indexData.userName);
                                        intent.putExtra("gasMeterNumber", indexData.gasMeterNumber);
                                        intent.putExtra("phoneNumber", indexData.phoneNumber);
                                        intent.putExtra("idzhujian", indexData.id);
                                        intent.putExtra("stoveQrCode", indexData.stoveQrCode);
                                        // Only this field passes through TextUtils.getString; the
                                        // other fields are passed as they are.
                                        intent.putExtra("wallBoilerQrCode", TextUtils.getString(indexData.wallBoilerQrCode));
                                        intent.putExtra("infoyonghu", "员工");
                                        startActivityForResult(intent, 100);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            ToastUtils.show("被永久拒绝授权，请手动授予储存,定位，相机权限");
                                            // When permissions are permanently denied, the system
                                            // permission page opens so they can be granted by
                                            // hand.
                                            XXPermissions.startPermissionActivity(getContext(), permissions);
                                        } else {
                                            ToastUtils.show("被永久拒绝授权，请手动授储存,定位，相机存权限");
                                        }
                                    }
                                });
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100 with RESULT_OK cause a reload; canceled screens change
        // nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            // Reloads through the event bus rather than calling requestListData directly.
            EventBus.getDefault().post(new RefreshEquipmentInstallationListEvent());
        }
    }

    /**
     * 刷新设备安装列表
     *
     * @param equipmentInstallationListEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEquipmentInstallationListEvent(RefreshEquipmentInstallationListEvent equipmentInstallationListEvent) {
        Log.e("onActivityResult: ", "刷新2");
        mCurPageIndex = 1;
        requestListData();
    }

    //显示空视图
    private void showEmptyView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The empty view is inflated once, added to the list's parent and reused; if the
            // fragment has no activity, nothing is shown.
            if (emptyView == null) {
                emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_data, expandablelistview, false);
                // 添加自定义空视图到 ListView
                ((ViewGroup) expandablelistview.getParent()).addView(emptyView);
            }
            expandablelistview.setEmptyView(emptyView);
            refreshLayout.finishRefresh();// 结束刷新事件
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsReqListData) {//防止重复请求
            return;
        }
        Log.e("onActivityResult: ", "刷新1");

    }

    //报废
    private void showbaoxiaoDialog(EmployeeQueryUserBindingRecordBean.RowsDTO.RowsDTO1 indexData) {
        // Does nothing once the host activity is destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(getActivity())) {
            return;
        }
        // The dialog is built once and reused while the field is set; hideEditDialog clears it, so
        // the next void builds a new dialog for the new row.
        if (mFinishDialog == null) {
            // The listener holds the activity through a weak reference and checks it before
            // touching views.
            WeakReference reference = new WeakReference(getActivity());
            mFinishDialog = CommonDialog.create(((FragmentActivity) reference.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_baoxiao)
                    .setViewListener((view, baseDialog) -> {
                        if (reference == null || reference.get() == null || ((FragmentActivity) reference.get()).isFinishing()) {
                            return;
                        }
                        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
                        TextView label_tv = (TextView) view.findViewById(R.id.label_tv);

                        String text = "是否作废" + indexData.userName + "的绑定记录？";
                        SpannableString spannableString = new SpannableString(text);
                        // The name is found by indexOf after the fixed prefix and coloured red;
                        // with a 4-character prefix, a 3-character name spans indexes 4 to 7.
                        int startIndex = text.indexOf(indexData.userName);
                        int endIndex = startIndex + indexData.userName.length();
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体颜色
                        label_tv.setText(spannableString);
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideEditDialog();
                            }
                        });
                        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming sends the void request for this row's device; the
                                // dialog closes when the reply arrives, not on the click.
                                getemployeeReportsEquipmentMalfunction(indexData.deviceId);
                            }
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideEditDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");
        }
        // Prevents a second show while the dialog is already visible.
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();
    }

    private void getemployeeReportsEquipmentMalfunction(String deviceId) {
        // Sends the device id as a raw query string; both success and failure close the dialog.
        AsyncHttpUtils.getInstance().getwenhao
                (BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/employeeReportsEquipmentMalfunction", "deviceId=" + deviceId, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.show("接口异常，请重试");
                        hideEditDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("getemployeeReportsEquipmentMalfunction", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        hideEditDialog();
                        BaseBean employeeModel = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                        if (employeeModel != null) {
                            // The server's message is shown for every parsed reply; only code 200
                            // triggers a list reload.
                            ToastUtils.show(employeeModel.msg);
                            if (employeeModel.code == 200) {
                                EventBus.getDefault().post(new RefreshEquipmentInstallationListEvent());
                            } else if (employeeModel.code == 401 || employeeModel.code == 502) {
                                // Codes 401 and 502 trigger an automatic re-login, as in the list
                                // request.
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(getContext());
                            }
                        }

                    }
                });
    }

    private void hideEditDialog() {
        if (mFinishDialog != null) {
            // Allowing state loss lets the dialog close even after the fragment's state is saved,
            // and nulling the field forces a rebuild for the next row.
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

    /**
     * 刷新数据
     *
     * @param shebeianzhuangEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShebeianzhuangEvent(ShebeianzhuangEvent shebeianzhuangEvent) {
        Log.e("onActivityResult: ", "刷新2");
        // Stores the new keyword before reloading, so this and every later request, including
        // load-more pages, send it.
        universalField = shebeianzhuangEvent.getData();
        mCurPageIndex = 1;
        requestListData();
    }
}
