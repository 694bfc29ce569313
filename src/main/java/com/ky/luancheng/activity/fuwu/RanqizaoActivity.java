package com.ky.luancheng.activity.fuwu;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.fuwu.RanqizaoAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.SelectMoreMenusBean;
import com.ky.luancheng.model.fuwu.MoreMenusJiBean;
import com.ky.luancheng.model.response.FuwulistResp;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class RanqizaoActivity extends BaseActivity {
    private RefreshLayout refreshLayout;
    private RanqizaoAdapter mRanqizaoAdapter;
    /**
     * Stops requests from overlapping: it is set before a request is sent and cleared in both the
     * success and failure callbacks, so a refresh that starts while a request is in flight sends
     * nothing.
     */
    private boolean mIsReqListData = false;
    private FuwulistResp resp;
    private MoreMenusJiBean moreMenusJiBean;
    private SelectMoreMenusBean.RowsDTO selectmoremenusbean;
    /**
     * Id sent to the server as getgasstoveId. It comes from the link's canshu parameter or from
     * the canshu field of whichever extra bean initData finds.
     */
    private String getgasstoveId;
    private String menuName;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        if (intent.getData() != null && refreshLayout != null) {
            findTextView(R.id.page_title_tv, menuName);
            refreshLayout.autoRefresh();
        }
    }
    private void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null && "luanchengapp".equals(data.getScheme()) && "service".equals(data.getHost())) {
            String menuName = data.getQueryParameter("menuName");
            String canshu = data.getQueryParameter("canshu");
            this.menuName = menuName;
            getgasstoveId = canshu;
            // 处理 menuName 和 canshu 参数
            if (menuName != null && canshu != null) {
                // 处理传递的参数
                Log.e("RanqizaoActivity: ","menuName: "+menuName+", getgasstoveId: "+getgasstoveId);
            } else {
                // 处理缺少参数的情况
                Log.e("RanqizaoActivity: ","Missing query parameters");
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    protected void initView() {
        // Loads the link values into menuName and getgasstoveId, which initData uses when neither
        // extra bean is present.
        Intent intentExtra = getIntent();
        handleIntent(intentExtra);
        findView(R.id.back_iv, v -> {
            // When MainActivity is not among the tracked activities, it is started before this
            // screen finishes, so closing a screen opened straight from a link does not leave the
            // app.
            if (!ActivityManagerUtil.getInstance().isHaveActivity(MainActivity.class)) {
                Intent intent = new Intent(getCurActivity(), MainActivity.class);
                toActivity(intent, true);
            }
            finish();
        });
    }

    @Override
    protected void initData() {
        moreMenusJiBean = (MoreMenusJiBean) getIntent().getSerializableExtra("canshu");
        selectmoremenusbean = (SelectMoreMenusBean.RowsDTO) getIntent().getSerializableExtra("gengduocanshu");
        // The canshu extra (MoreMenusJiBean) wins over gengduocanshu
        // (SelectMoreMenusBean.RowsDTO). With neither, the title and id taken from the link are
        // kept.
        if (moreMenusJiBean == null && selectmoremenusbean == null){
            Log.e("initData: ","111111111111111111111111111111111111");
            findTextView(R.id.page_title_tv, menuName);
            getgasstoveId = getgasstoveId;
        }else if (moreMenusJiBean == null) {
            getgasstoveId = selectmoremenusbean.canshu;
            findTextView(R.id.page_title_tv, selectmoremenusbean.menuName);
        } else {
            getgasstoveId = moreMenusJiBean.canshu;
            findTextView(R.id.page_title_tv, moreMenusJiBean.menuName);
        }
        RecyclerView recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(3), mCurActivity.getColor(R.color.gray_light)));
        mRanqizaoAdapter = new RanqizaoAdapter(R.layout.item_ranqizao, new ArrayList<>());
        // Shown whenever the list is empty, including after a successful response with no rows.
        mRanqizaoAdapter.setEmptyView(R.layout.layout_empty_data);
        // The row object is passed whole as the "item" extra to the detail list screen.
        mRanqizaoAdapter.setOnItemClickListener((adapter, view, position) -> {
            FuwulistResp.RowsDTO item = mRanqizaoAdapter.getItem(position);
            Intent intent = new Intent(getCurActivity(), FuWuListActivity.class);
            intent.putExtra("item", item);
            startActivity(intent);
        });
        recyclerView.setAdapter(mRanqizaoAdapter);
        mRanqizaoAdapter.notifyDataSetChanged();

        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The first load comes from this automatic refresh, which reaches reqGasStoveListData
        // through the listener registered on the next line.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> reqGasStoveListData());
        // Load-more is off: the request sends no page parameters and each refresh replaces the
        // whole list.
        refreshLayout.setEnableLoadMore(false);
    }
    /**
     * Sends a GET to /appApi/getGasStove with the current getgasstoveId. The refresh ends in
     * either callback and the guard flag is reset.
     */
    private void reqGasStoveListData() {
        if (mIsReqListData) {
            return;
        }
        mIsReqListData = true;

        RequestParams requestParams = new RequestParams();
        requestParams.put("getgasstoveId", getgasstoveId);
        String isLoginUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getGasStove";
        AsyncHttpUtils.getInstance().get(isLoginUrl, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + responseString);
                // A failed request ends the refresh in the no-more-data state and keeps the rows
                // already shown.
                refreshLayout.finishRefreshWithNoMoreData();
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getProduct onSuccess responseString = " + responseString);
                resp = new Gson().fromJson(responseString, FuwulistResp.class);
                if (resp != null) {
                    // Code 200 replaces the list, with an empty list when rows is null or empty,
                    // which brings up the empty view. 401 or 502 starts the automatic password
                    // re-login instead of a toast. Any other code shows the server's msg.
                    if (resp.code == 200) {
                        if (resp.rows != null && resp.rows.size() > 0) {
                            mRanqizaoAdapter.setList(resp.rows);
                        } else {
                            mRanqizaoAdapter.setList(new ArrayList<FuwulistResp.RowsDTO>());
                        }
                    } else if (resp.code == 401 || resp.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("获取消息列表数据失败: " + resp.msg);
                    }
                } else {
                    ToastUtils.show("获取消息列表数据失败");
                }
                // Reached for every parsed response, so the header stops and the next refresh can
                // send a request.
                refreshLayout.finishRefresh();
                mIsReqListData = false;
            }
        });
    }



}
