/*
 * Displays one outdoor rectification record passed in through the intent: contact fields, two
 * yes/no status rows, a four-column picture grid that opens a zoom viewer, and a list of check
 * items fetched from the server. toDetailPage stores the record under "outdoorMendInfo". initData
 * reads it back and fills views bound in initView, then starts a pull-to-refresh. Each refresh
 * runs reqOutdoorCheckListInfo, and a successful response rebuilds the check-item rows through
 * initCheckListResult. Every request outcome stops the refresh animation.
 */
package com.ky.luancheng.activity.outdoor;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicShowAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.response.OutdoorCheckItemListResp;
import com.ky.luancheng.model.response.OutdoorMendListResp;
import com.ky.luancheng.ui.CheckItemView;
import com.ky.luancheng.utils.ToastUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutdoorDetailActivity extends BaseActivity {
    private RefreshLayout refreshLayout;

    private TextView checkPersonNameTv; //检测人员，巡检员
    private TextView checkPersonTelTv; //联系电话
    private TextView reportAddressTv; //上报地点
    private TextView finishTimeTv; //上报时间

    private CheckItemView isNormalCheckItemView; //是否正常

    private CheckItemView isMendCheckItemView; //是否整改

    private RecyclerView picListView;

    private LinearLayout checkListViewGroup;

    /**
     * Set once in initData and read again by every refresh, whose request is keyed on its lineId.
     */
    private OutdoorMendListResp.OutdoorMendInfo outdoorMendInfo;

    /**
     * The extra key must match the one read back in initData, or the page opens empty.
     */
    public static void toDetailPage(BaseActivity baseActivity, OutdoorMendListResp.OutdoorMendInfo outdoorMendInfo) {
        Intent intent = new Intent(baseActivity, OutdoorDetailActivity.class);
        intent.putExtra("outdoorMendInfo", outdoorMendInfo);
        baseActivity.toActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_detail;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> {
            finish();
        });

        refreshLayout = findView(R.id.refreshLayout);

        checkPersonNameTv = findView(R.id.check_name_tv);
        checkPersonTelTv = findView(R.id.tel_tv);
        finishTimeTv = findView(R.id.finish_time_tv);
        reportAddressTv = findView(R.id.report_address_tv);
        isNormalCheckItemView = findView(R.id.is_normal_check_item_view);
        isMendCheckItemView = findView(R.id.is_mend_check_item_view);
        picListView = findView(R.id.pic_list_view);
        checkListViewGroup = findView(R.id.check_list_ll);
    }

    @Override
    protected void initData() {
        outdoorMendInfo = (OutdoorMendListResp.OutdoorMendInfo) getIntent().getSerializableExtra("outdoorMendInfo");
        // Without the record, nothing is filled and no refresh listener is installed, so no check
        // items are ever requested.
        if (outdoorMendInfo == null) return;

        findTextView(R.id.page_title_tv, outdoorMendInfo.lineName);

        checkPersonNameTv.setText(outdoorMendInfo.checkPersonName);
        checkPersonTelTv.setText(outdoorMendInfo.checkPersonTel);
        finishTimeTv.setText(outdoorMendInfo.finishTime);

        isNormalCheckItemView.setLabelTxt("是否正常");
        // Status "0" shows "是" in red; any other value, including null, shows "否" in the check
        // colour, since "0".equals never throws on null.
        isNormalCheckItemView.setStateTxt("0".equals(outdoorMendInfo.status) ? "是" : "否");
        isNormalCheckItemView.setStateTxtColor("0".equals(outdoorMendInfo.status) ? R.color.red : R.color.check);
        isNormalCheckItemView.setShowArrowRightIv(false);

        isMendCheckItemView.setLabelTxt("是否整改");
        // Same mapping as the status row: isMend "0" gives a red "是", anything else a "否".
        isMendCheckItemView.setStateTxt("0".equals(outdoorMendInfo.isMend) ? "是" : "否");
        isMendCheckItemView.setStateTxtColor("0".equals(outdoorMendInfo.isMend) ? R.color.red : R.color.check);
        isMendCheckItemView.setShowArrowRightIv(false);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Starts a refresh on entry so the check items load without a manual pull; only pull-down
        // refresh is enabled, as load-more is switched off.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            reqOutdoorCheckListInfo();
        });

        final List<String> finalDataBean;
        GridLayoutManager mediaGridLayoutManager = new GridLayoutManager(this, 4);
        picListView.setLayoutManager(mediaGridLayoutManager);
        // A null docList becomes an empty list, so the grid shows nothing instead of failing.
        PicShowAdapter picShowAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, outdoorMendInfo.docList == null ? new ArrayList<>() : outdoorMendInfo.docList);
        picListView.setAdapter(picShowAdapter);
        picShowAdapter.notifyDataSetChanged();
        // Collects only the URLs, in docList order, so a grid position indexes the same picture in
        // the zoom viewer; tapping the third thumbnail passes currentPosition 2 together with the
        // full URL list.
        List<String> dataBean = new ArrayList<>();
        if (outdoorMendInfo.docList != null) {
            for (int i = 0; i < outdoorMendInfo.docList.size(); i++) {
                dataBean.add(outdoorMendInfo.docList.get(i).docUrl);
            }
            finalDataBean = dataBean;
            // Clicks are only wired when docList exists; with no pictures there is nothing to
            // open.
            picShowAdapter.setOnItemClickListener((adapter, view, position) -> {
                DocInfo docInfo = picShowAdapter.getItem(position);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                // The ArrayList is sent as a Serializable extra so the zoom screen receives the
                // whole URL list.
                intent.putExtra("dataBean", (Serializable) finalDataBean);
                intent.putExtra("currentPosition", position);//传递当前点击图片的位置
                startActivity(intent);
            });
        }
    }

    /*
     * 获取检测项目
     *
     * */
    private void reqOutdoorCheckListInfo() {
        // When offline, the spinner is stopped at once and the rows from the previous load stay as
        // they were.
        if (!ZyUtils.getInstance().isNetConnected()) {
            //无网络，取消刷新动画
            refreshLayout.finishRefresh();
            return;
        }

        // lineId is turned into a String by concatenation before it is sent as the request
        // parameter.
        BusinessHttpReqUtils.getInstance().requestOutdoorCheckItemListInfo(outdoorMendInfo.lineId+"", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request logs, shows a toast and ends the refresh; existing rows are
                // left untouched.
                ZyUtils.getInstance().insertLog("getProjectList", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.showRoundRectToast("服务器异常，获取检测项目失败");
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("getProjectList", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                // The refresh is ended before parsing so the spinner stops on every success path,
                // including error responses.
                refreshLayout.finishRefresh();
                if (statusCode == HttpStatus.SC_OK) {
                    OutdoorCheckItemListResp outdoorCheckItemListResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, OutdoorCheckItemListResp.class);
                    // Both HTTP 200 and a body code of 200 are required; a body that parses to
                    // null gets the same error toast as a bad code.
                    if (outdoorCheckItemListResp != null && outdoorCheckItemListResp.code == 200) {
                        initCheckListResult(outdoorCheckItemListResp.data);
                    } else {
                        ToastUtils.showRoundRectToast("服务器异常，获取检测项目失败");
                    }

                } else {
                    ToastUtils.showRoundRectToast("服务器异常，获取检测项目失败");
                }
            }
        });
    }

    private void initCheckListResult(List<OutdoorCheckItemListResp.CheckItemInfo> checkItemInfoList) {
        // Old rows are removed first so repeated refreshes do not stack duplicates; a null or
        // empty list therefore leaves the section blank.
        checkListViewGroup.removeAllViews();

        if (checkItemInfoList == null || checkItemInfoList.isEmpty()) return;

        for (int i = 0; i < checkItemInfoList.size(); i++) {
            OutdoorCheckItemListResp.CheckItemInfo checkItemInfo = checkItemInfoList.get(i);
            CheckItemView checkItemView = new CheckItemView(this);
            checkItemView.setShowArrowRightIv(false);
            checkItemView.setLabelTxt(checkItemInfo.projectName);
            // isQuestion "0" shows a red "是", any other value a "否" in the check colour, matching
            // the two status rows above.
            checkItemView.setStateTxt("0".equals(checkItemInfo.isQuestion) ? "是" : "否");
            checkItemView.setStateTxtColor("0".equals(checkItemInfo.isQuestion)?R.color.red:R.color.check);

            checkListViewGroup.addView(checkItemView);
        }
    }

}
