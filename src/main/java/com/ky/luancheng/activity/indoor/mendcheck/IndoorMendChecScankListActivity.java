/*
 * Lists indoor rectification-check records page by page, filtered either by a scanned QR code's id
 * and type or by a keyword sent as the client phone. Pull-to-refresh, onResume, a new scan and a
 * new keyword all reset to page 1 and call requestIndoorMendListData. Load-more requests whatever
 * page mCurPageIndex holds. That index only advances after a successful page that leaves rows
 * still to fetch, compared against the server's total. mIsReqListData is shared by every entry
 * point, so a second request is not started while one is in flight. The scan result comes back
 * through onActivityResult under request code 101, and tapping a row opens the edit-detail screen
 * for that record.
 */
package com.ky.luancheng.activity.indoor.mendcheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.HomeAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.IndoorMendListResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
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

import java.util.ArrayList;

//户内整改核查扫码列表
public class IndoorMendChecScankListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private HomeAdapter mHomeAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Next page number to request, starting at 1. It is reset to 1 before any fresh load and
     * incremented only in onSuccess when more rows remain, so load-more just reuses it.
     */
    private int mCurPageIndex = 1;
    private ImageView mToTopIv;
    /**
     * True while a list request is in flight. Refresh, load-more and onResume check it to avoid
     * overlapping requests, and both network callbacks clear it.
     */
    private boolean mIsReqListData = false;
    /**
     * Running count of rows loaded so far, compared with the response's total to decide whether
     * another page exists.
     */
    private int mCurListCnt;
    private EditText searchEt;
    /**
     * QR filter source. It is read from the launching intent in initData and replaced by each
     * successful scan; while it is null, no QR parameters are sent.
     */
    private ZiXingBean ziXingBean;
    /**
     * Filter mode passed to the request. "0" sends the QR id and type, "1" drops them. The keyword
     * is added in either mode whenever it is non-empty.
     */
    private String type="0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_check_scank_list;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> {
            finish();
        });
        findTextView(R.id.page_title_tv, "户内整改核查");
        findView(R.id.msg_iv, v -> {
            // Camera permission must be granted before the scanner is opened.
            AndPermissionUtils.getInstance().cameraPermission(IndoorMendChecScankListActivity.this, () -> doScan());
        }).setVisibility(View.VISIBLE);
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            // The button hides itself after use and is shown again only by load-more once past
            // page 2.
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getCurActivity());
        //设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置分隔线
        recyclerView.addItemDecoration(new RecycleViewDivider(getCurActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), getCurActivity().getColor(R.color.gray_light)));
        //初始化适配器
        mHomeAdapter = new HomeAdapter(getCurActivity(), R.layout.layout_zheng_gai_log_item, new ArrayList<>());
        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndoorMendListResp.IndoorMendInfo indoorMendInfo = mHomeAdapter.getItem(position);
            // The detail screen receives the record, indoor and recheck ids of the tapped row.
            IndoorMendChenckListEditDetailActivity.toIndoorMendChenckListEditDetailActivity(IndoorMendChecScankListActivity.this, indoorMendInfo.recordId, indoorMendInfo.indoorId, indoorMendInfo.indoorRecheckId);
        });
        recyclerView.setAdapter(mHomeAdapter);
        //notify
        mHomeAdapter.notifyDataSetChanged();
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        //添加头部的样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        //添加底部加载更多的样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh during a pending request is ignored. The pending request's callback
            // finishes the indicators.
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestIndoorMendListData(type);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The footer is finished at once here, because the pending request may belong to a
            // refresh and would not close the load-more footer on success.
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // The to-top shortcut appears only when the page about to load is 3 or later.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestIndoorMendListData(type);
        });
    }
    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // 101 is the request code matched in onActivityResult.
        startActivityForResult(intent, 101);
    }
    private void showEmptyView() {
        // Clearing the adapter data before setting the empty layout makes the placeholder the only
        // thing shown.
        mHomeAdapter.getData().clear();
        mHomeAdapter.setEmptyView(R.layout.layout_empty_data);
        mHomeAdapter.notifyDataSetChanged();
    }

    /**
     * Last keyword searched. An empty value means no clientTel filter is sent.
     */
    private String mLastSearchWord = "";

    public void searchBykeyword(String searchStr) {
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        // Repeating the same keyword does nothing, so no duplicate request is made.
        if (mLastSearchWord.equals(searchStr)) {
            return;
        }
        mLastSearchWord = searchStr;
        //请求相关数据
        mCurPageIndex = 1;
        // Keyword search switches to mode "1", so any scanned QR filter stops being sent until the
        // next scan.
        type="1";
        requestIndoorMendListData(type);
    }

    private void requestIndoorMendListData(String type) {

        // With no logged-in user or no network, both indicators are stopped and nothing is sent.
        // The busy flag is never set in this case.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;


        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNum",mCurPageIndex);
        // Worked example with total 40 and 15 rows per page: page 1 gives a count of 15, which is
        // below 40, so the index becomes 2. Page 2 brings the count to 30 and the index to 3. Page
        // 3 returns 10 rows, the count reaches 40 and no more data is reported.
        requestParams.put("pageSize", 15);
          if(!type.equals("1")){
              if (ziXingBean!=null){
                  requestParams.put("qrcodeId",ziXingBean.id);
                  requestParams.put("type",ziXingBean.type);
              }

          }
        if (!TextUtils.isEmpty(mLastSearchWord)) {
            requestParams.put("clientTel",mLastSearchWord);
        }

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check_mend/checkIndoorMendList", requestParams, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // On failure the page index is left unchanged, so the next attempt repeats the
                // same page.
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
                    if (indoorMendListResp.code == 200) {
                        // A null rows list is treated as zero rows.
                        int curCnt = indoorMendListResp.rows == null ? 0 : indoorMendListResp.rows.size();
                        if (mCurPageIndex == 1) {//下拉刷新操作
                            //下拉刷新板块
                            mHomeAdapter.setList(curCnt == 0 ? new ArrayList<>() : indoorMendListResp.rows);
                            mCurListCnt = curCnt;
                            // If the first page is empty or already holds every row, paging ends
                            // here, and an empty result also shows the placeholder.
                            if (mCurListCnt == 0 || mCurListCnt >= indoorMendListResp.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            //加载更多
                            if (curCnt > 0) {
                                mHomeAdapter.addData(indoorMendListResp.rows);
                            }
                            mCurListCnt += curCnt;
                            // Paging stops on an empty page or once the accumulated count reaches
                            // the server total.
                            if (curCnt == 0 || mCurListCnt >= indoorMendListResp.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                            }
                        }
                    } else if (indoorMendListResp.code == 401 || indoorMendListResp.code == 502) {
                        // Codes 401 and 502 trigger an automatic password re-login instead of an
                        // error toast.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        ToastUtils.show("获取列表数据失败: " + indoorMendListResp.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
                // Any unparsable or non-200 response still has to stop the spinners, otherwise the
                // header or footer would keep spinning.
                if (indoorMendListResp == null || indoorMendListResp.code != 200) {
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                    }
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }
        });
    }

    @Override
    protected void initData() {

      // Runs before the first request, so a QR bean passed by the caller filters the initial load.
      ziXingBean = (ZiXingBean) getIntent().getSerializableExtra("ziXingBean");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data == null) {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            } else {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only a successful decode is processed; other result types are ignored silently.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    final String data2 = bundle.getString("result_string");
                    // Payloads without "http" are parsed as a JSON ZiXingBean. URL payloads take
                    // id and type by position from the query, so "?id=5&type=2" splits into
                    // "?id=5" and "type=2", giving id "5" and type "2".
                    if(!data2.contains("http")){
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(data2, ZiXingBean.class);
                    }else{
                        ziXingBean = new ZiXingBean();
                        try {
                            String s = data2.substring(data2.indexOf("?"));
                            String[] datas = s.split("&");
                            String id = datas[0].substring(datas[0].indexOf("=")+1);
                            String type = datas[1].substring(datas[1].indexOf("=")+1);
                            ziXingBean.id = id;
                            ziXingBean.type = type;
                            Log.e("onActivityResult: ",id+";"+type );
                        }catch (Exception e){
                            ToastUtils.show("二维码错误");
                            return;
                        }

                    }
                    // A null bean means the JSON payload did not parse.
                    if (ziXingBean != null) {
                        mCurPageIndex = 1;
                        // A new scan switches back to QR mode at page 1. Any stored keyword is
                        // still sent alongside it.
                        type="0";
                        requestIndoorMendListData(type);
                    } else {
                        ToastUtils.show("二维码错误");
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads page 1 unless a request is already running.
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestIndoorMendListData(type);
    }
}
