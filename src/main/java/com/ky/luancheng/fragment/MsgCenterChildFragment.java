/*
 * Shows one type of notice in a pull-to-refresh list that loads 15 rows per page, and opens a
 * matching screen when a row is tapped. The "id" argument becomes the noticeType filter.
 * Pull-to-refresh, load-more, onResume, a new search word, a login event and a count-change event
 * all go through requestNoticeListData, which restarts from page 1 except on load-more. The
 * mIsReqListData flag lets only one list request run at a time. A tap fetches the notice detail,
 * then toend asks for the unread count and launches an Activity. The count reply is stored in
 * OverallData.sMsgCnt and announced with a MsgCntChangeEvent, which onMsgCntChangeEvent answers by
 * reloading page 1 whenever the event reaches this fragment.
 */
package com.ky.luancheng.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.PushNewsActivity;
import com.ky.luancheng.activity.baojingyuangong.BaojingYuangongActivity;
import com.ky.luancheng.activity.equipmentInstallation.check.zhenggai.CheckShebeiInfoZhenggaiActivity;
import com.ky.luancheng.activity.indoor.IndoorMendListActivity;
import com.ky.luancheng.activity.indoor.IndoorMendListDetailActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckDetailActivity;
import com.ky.luancheng.activity.my.shebei.SelectDevicesInfoActivity;
import com.ky.luancheng.activity.my.shebei.ShebeiListActivity;
import com.ky.luancheng.activity.outdoor.OutdoorMendListActivity;
import com.ky.luancheng.activity.outdoor.OutdoorSecurityCheckActivity;
import com.ky.luancheng.activity.outdoor.OutdoorUpdateSpotActivity;
import com.ky.luancheng.activity.web.X5WebActivity;
import com.ky.luancheng.activity.yonghushebei.ShebeiAnzhuangActivity;
import com.ky.luancheng.adapter.MsgDetailAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.GetNoticeCountListBean;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.MsgCntChangeEvent;
import com.ky.luancheng.model.response.MsgListResp;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ToastUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgCenterChildFragment extends BaseFragment {
    private RecyclerView recyclerView;

    private ImageView mToTopIv;

    private MsgDetailAdapter mMsgDetailAdapter;

    private RefreshLayout refreshLayout;

    /**
     * True from the moment a list request is sent until either of its callbacks runs;
     * requestNoticeListData and both refresh listeners return early while it is set.
     */
    private boolean mIsReqListData = false;
    /**
     * Same guard for the unread-count request, so repeated taps start at most one count request at
     * a time.
     */
    private boolean mIsReqMsgCnt = false;
    private LoginUserInfo loginUserInfo;
    /**
     * One-based page number of the next page to fetch; it advances only after a successful page
     * that leaves rows still to load, and refresh, resume, search and events reset it to 1.
     */
    private int mCurPageIndex = 1;
    /**
     * Rows loaded so far across pages, compared with the server's total to decide whether more
     * pages exist.
     */
    private int mCurListCnt;
    /**
     * Used only by searchBykeyword to skip a repeated keyword.
     */
    private String mLastSearchWord = "";

    private String tagId;
    private String name;
    /**
     * Taken from the "id" argument and sent as the noticeType query parameter.
     */
    private String mStatus;

    @Override
    protected int layoutId() {
        return R.layout.fragment_rec;
    }

    @Override
    protected void initView(View rootView) {
        // Tapping the floating icon scrolls back to the first row and hides the icon again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        // The fragment must be created with an arguments Bundle; with none, getArguments returns
        // null and the next line throws.
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        mStatus = bundle.getString("id");
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(3), mContext.getColor(R.color.gray_light)));
        mMsgDetailAdapter = new MsgDetailAdapter(R.layout.layout_msg_detail_item, new ArrayList<>());
        // The click reads the row from the adapter by position and sends it through the detail
        // request before any navigation happens.
        mMsgDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            MsgListResp.RowsDTO data = mMsgDetailAdapter.getItem(position);
            getNoticeInfo(data);
        });
        recyclerView.setAdapter(mMsgDetailAdapter);
        mMsgDetailAdapter.notifyDataSetChanged();
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.autoRefresh();
        // A pull while a request is running is ignored; otherwise the list restarts from page 1
        // and the page-1 branch replaces the rows.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestNoticeListData();
        });

        // When a request is already running, the footer is finished at once so the load-more
        // spinner does not stay visible.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // Example: after page 1 the index is 2, so the icon stays hidden; after page 2 it is
            // 3, and the icon shows while page 3 loads.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestNoticeListData();
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Fetches the single notice by its noticeId; the body is parsed but not examined, so every
     * success callback goes on to toend.
     */
    private void getNoticeInfo(MsgListResp.RowsDTO data) {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getNoticeInfo/" + data.noticeId,
                new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse,
                                          Throwable throwable) {
                        // On failure the error is logged and shown in a toast, and no screen is
                        // opened.
                        ZyUtils.getInstance().insertLog("noticeInfo111", "onFailure statusCode = " + statusCode
                                + ", errorResponse = " + errorResponse
                                + ", throwable = " + throwable.getMessage());
                        ToastUtils.showRoundRectToast("获取消息详情失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rsp) {
                        Log.d("noticeInfo111", "requestListData onSuccess rsp = " + rsp);
                        BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, BaseBean.class);

                        toend(data);
                    }
                });
    }

    /**
     * openType "1" picks an in-app screen by correspondingClassification, and "2" hands canshu to
     * the system as a URI. Any other openType opens nothing, though the unread count is still
     * requested. A null openType or classification throws at its equals call.
     */
    private void toend(MsgListResp.RowsDTO data) {
        reqMsgListInfoData();
        Intent intent = null;
        // Each classification string selects one target Activity; canshu carries the record or
        // device id when the screen needs one. An unrecognised value leaves intent null, and the
        // check after the chain returns without navigating.
        if (data.openType.equals("1")) {
            if (data.correspondingClassification.equals("homepage")) {
                //主页
                intent = new Intent(getContext(), MainActivity.class);
            } else if (data.correspondingClassification.equals("news")) {
                //新闻详情
                intent = new Intent(getContext(), X5WebActivity.class);
                String url = data.openUrl;
                intent.putExtra("url", url);

            } else if (data.correspondingClassification.equals("message")) {
                //消息中心
                intent = new Intent(getContext(), MainActivity.class);
            } else if (data.correspondingClassification.equals("indoor_list")) {
                //室内列表
                intent = new Intent(getContext(), IndoorSecurityCheckActivity.class);
            } else if (data.correspondingClassification.equals("indoor_info")) {
                //室内详情
                intent = new Intent(getContext(), IndoorSecurityCheckDetailActivity.class);
                intent.putExtra("indoorId", data.canshu);
            } else if (data.correspondingClassification.equals("indoor_mend_list")) {
                //整改列表
                intent = new Intent(getContext(), IndoorMendListActivity.class);
            } else if (data.correspondingClassification.equals("indoor_mend_info")) {
                //整改详情
                intent = new Intent(getContext(), IndoorMendListDetailActivity.class);
                intent.putExtra("recordId", data.canshu);
            } else if (data.correspondingClassification.equals("outdoor_list")) {
                intent = new Intent(getContext(), OutdoorSecurityCheckActivity.class);
            } else if (data.correspondingClassification.equals("outdoor_info")) {
                intent = new Intent(getContext(), OutdoorUpdateSpotActivity.class);
                // This screen gets the id as an int, so a non-numeric canshu throws
                // NumberFormatException. The "meed" extra tells apart this inspection mode
                // ("jiance") from the rectification mode ("zhenggai") that the outdoor_mend_info
                // branch opens on the same Activity.
                intent.putExtra("outdoorId", Integer.parseInt(data.canshu));
                intent.putExtra("meed", "jiance");
            } else if (data.correspondingClassification.equals("outdoor_mend_list")) {
                intent = new Intent(getContext(), OutdoorMendListActivity.class);
            } else if (data.correspondingClassification.equals("outdoor_mend_info")) {
                intent = new Intent(getContext(), OutdoorUpdateSpotActivity.class);
                intent.putExtra("recordId", data.canshu);
                intent.putExtra("meed", "zhenggai");
            } else if (data.correspondingClassification.equals("devices_list")) {
                //设备列表
                intent = new Intent(getContext(), ShebeiListActivity.class);
            } else if (data.correspondingClassification.equals("devices_info") || data.correspondingClassification.equals("yj_devices_alarm") ||
                    data.correspondingClassification.equals("yj_devices_offline")) { //设备离线
                //查看设备信息
                intent = new Intent(getContext(), SelectDevicesInfoActivity.class);
                String deviceId = data.canshu;
                intent.putExtra("deviceId", deviceId);
            } else if (data.correspondingClassification.equals("yj_devices_installationRecord")) {
                //设备安装记录详情
                intent = new Intent(getContext(), ShebeiAnzhuangActivity.class);
                String deviceId = data.canshu;
                intent.putExtra("deviceId", deviceId);
            } else if (data.correspondingClassification.equals("yj_devices_alarm_handle")) {
                intent = new Intent(getContext(), BaojingYuangongActivity.class);
                String deviceId = data.canshu;
                intent.putExtra("deviceId", deviceId);
            } else if (data.correspondingClassification.equals("push_news")) {
                // The push-news screen gets its title and text straight from the list row; nothing
                // more is fetched.
                intent = new Intent(getContext(), PushNewsActivity.class);
                String title = data.noticeTitle;
                String pushDesc = data.noticeContent;
                intent.putExtra("title", title);
                intent.putExtra("pushDesc", pushDesc);
            } else if (data.correspondingClassification.equals("unqualified_verification")) {
                //不合格验证表记录
                intent = new Intent(getContext(), CheckShebeiInfoZhenggaiActivity.class);
                // Opens the rectification screen with a fixed type of "2" and no record id.
                intent.putExtra("type", "2");
            }

            if (intent == null) {
                return;
            }

            toActivity(intent);
        } else if (data.openType.equals("2")) {
            //外部跳转
            intent = new Intent("android.intent.action.VIEW");
            Uri content_url = Uri.parse(data.canshu);
            intent.setData(content_url);
            toActivity(intent);
        }
    }


    /**
     * Clears the adapter's rows in place and installs the empty-data layout so the list shows a
     * placeholder instead of nothing.
     */
    private void showEmptyView() {
        mMsgDetailAdapter.getData().clear();
        mMsgDetailAdapter.setEmptyView(R.layout.layout_empty_data);
        mMsgDetailAdapter.notifyDataSetChanged();
    }

    /**
     * A keyword equal to the previous one is ignored; otherwise it is stored and page 1 is
     * reloaded. If a list request is already running, the new word is stored but no reload
     * happens.
     */
    public void searchBykeyword(String searchStr) {
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        if (mLastSearchWord.equals(searchStr)) {
            return;
        }
        mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        requestNoticeListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLastSearchWord = mLastSearchWord;
        // Each resume reloads page 1, so returning from an opened notice refreshes the list.
        mCurPageIndex = 1;
        requestNoticeListData();
    }

    /**
     * Returns silently when no user is logged in or a list request is already running. The refresh
     * header and footer are left as they are in that case.
     */
    private void requestNoticeListData() {
        loginUserInfo = BaseApplication.getLoginUserInfo();
        if (loginUserInfo == null) {
            return;
        }

        if (mIsReqListData) {
            return;
        }
        // Set before the request is sent; only the two callbacks below clear it.
        mIsReqListData = true;


        RequestParams params = new RequestParams();
        params.put("noticeType", mStatus);
        params.put("pageNum", mCurPageIndex);
        // Page size is fixed at 15; the end test below compares the running row count with the
        // server's total rather than with this size.
        params.put("pageSize", 15);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getNoticeList", params,
                new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse,
                                          Throwable throwable) {
                        ZyUtils.getInstance().insertLog("requestIndoorMendListData",
                                "onFailure statusCode = " + statusCode + ", errorResponse = "
                                        + errorResponse + ", throwable = " + throwable.getMessage());
                        ToastUtils.showRoundRectToast("获取列表数据失败：" + throwable.getMessage());
                        // A failed first page may come from either a pull or a load, so both
                        // indicators are finished; later pages only come from load-more.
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
                        MsgListResp resp = BusinessHttpReqUtils.getInstance()
                                .parseJsonObj(responseString, MsgListResp.class);
                        if (resp != null) {
                            if (resp.code == 200) {
                                // A missing rows array counts as zero rows, and page 1 then gets a
                                // fresh empty list.
                                int rowCount = resp.rows == null ? 0 : resp.rows.size();
                                if (mCurPageIndex == 1) {
                                    mMsgDetailAdapter.setList(rowCount == 0 ? new ArrayList<>() : resp.rows);

                                    mCurListCnt = rowCount;

                                    // Example with total 40: page 1 returns 15, 15 < 40, so the
                                    // index goes to 2. Page 2 brings the count to 30 and the index
                                    // to 3. Page 3 adds 10, reaching 40 >= 40, so no more data is
                                    // signalled and the index stays at 3.
                                    if (mCurListCnt == 0 || mCurListCnt >= resp.total) {
                                        refreshLayout.finishRefreshWithNoMoreData();
                                        if (mCurListCnt == 0) {
                                            // Only an empty first page shows the placeholder; a
                                            // full first page that reaches the total just turns
                                            // off load-more.
                                            showEmptyView();
                                        }
                                    } else {
                                        refreshLayout.finishRefresh();
                                        mCurPageIndex++;
                                    }
                                } else {
                                    // Later pages are appended; an empty page adds nothing and
                                    // ends the paging.
                                    if (rowCount > 0) {
                                        mMsgDetailAdapter.addData(resp.rows);
                                    }
                                    mCurListCnt += rowCount;
                                    if (rowCount == 0 || mCurListCnt >= resp.total) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        mCurPageIndex++;
                                        ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                                    }
                                }
                            } else if (resp.code == 401) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                            } else {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                ToastUtils.showRoundRectToast("获取列表数据失败: " + resp.msg);
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            ToastUtils.showRoundRectToast("获取列表数据失败");
                        }
                        // Cleared after every branch of the parsed reply, so the next refresh or
                        // load can run.
                        mIsReqListData = false;
                    }
                });
    }

    /**
     * Runs on the main thread for each posted LoginUserInfo; a null payload is ignored, and any
     * other payload reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginUserInfo data) {
        if (data == null) {
            return;
        }
        mCurPageIndex = 1;
        requestNoticeListData();
    }

    /**
     * Posted by parseMsgList2MstModel after a count refresh, so opening a notice here reloads page
     * 1 of this list as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCntChangeEvent(MsgCntChangeEvent event) {
        if (event == null) {
            return;
        }
        mCurPageIndex = 1;
        requestNoticeListData();
    }

    /**
     * Asks for notice counts with isRead=1 and status=0; the reply is handed to
     * parseMsgList2MstModel only when its code is 200.
     */
    private void reqMsgListInfoData() {
        if (mIsReqMsgCnt) {
            return;
        }
        mIsReqMsgCnt = true;

        RequestParams params = new RequestParams();
        params.put("isRead", 1);
        params.put("status", 0);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getNoticeCount",
                params, new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse,
                                          Throwable throwable) {
                        ZyUtils.getInstance().insertLog("reqMsgListInfoData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse
                                + ", throwable = " + throwable.getMessage());
                        ToastUtils.showRoundRectToast("获取消息列表数据失败：" + throwable.getMessage());
                        // The flag is cleared on failure too; otherwise no later count request
                        // could start.
                        mIsReqMsgCnt = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("reqMsgListInfoData", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                        GetNoticeCountListBean rsp = BusinessHttpReqUtils.getInstance()
                                .parseJsonObj(responseString, GetNoticeCountListBean.class);
                        if (rsp != null) {
                            if (rsp.code == 200) {
                                parseMsgList2MstModel(rsp.data);

                            } else if (rsp.code == 401) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                            } else {
                                ToastUtils.showRoundRectToast("获取消息列表数据失败: " + rsp.msg);
                            }
                        } else {
                            ToastUtils.showRoundRectToast("获取消息列表数据失败");
                        }
                        mIsReqMsgCnt = false;
                    }
                });
    }

    /**
     * Takes the first element's noticeCount as the total, stores it in the static
     * OverallData.sMsgCnt, then posts the change event. A null or empty list throws here, and any
     * further elements are ignored.
     */
    private void parseMsgList2MstModel(List<GetNoticeCountListBean.DataDTO> list) {
        int totalCnt = list.get(0).noticeCount;
        OverallData.sMsgCnt = totalCnt;
        EventBus.getDefault().post(new MsgCntChangeEvent());
    }

}
