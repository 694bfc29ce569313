/*
 * Shows per-township spot-check counts for one spot-check record, whose id arrives in the "id"
 * extra from the list screen. initView reads the id, sets up the list and calls getdata. getdata
 * fetches the statistics and, when the township list is present, appends a totals row built from
 * the response's overall numbers before handing the rows to the adapter. The adapter calls back
 * into OnPingjia when a row is chosen. A named township row opens the village-level count screen
 * for that township.
 */
package com.ky.luancheng.activity.indoor.indoorspotcheck;

import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.indoorspotcheck.IndoorSpotCheckCountAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.fuwu.indoor.SelectIndoorAppInspectionNumBean;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class IndoorSpotCheckCountActivity extends BaseActivity implements IndoorSpotCheckCountAdapter.DeleteListner {
    private RecyclerView recyclerView;
    private IndoorSpotCheckCountAdapter indoorSpotCheckCountAdapter;
    private SelectIndoorAppInspectionNumBean selectIndoorAppInspectionNumBean;
    /**
     * Record id from the launching Intent; it is sent with the statistics request and passed on to
     * the drill-down screen.
     */
    private String id;
    private String startWeek = "";
    private String endWeek = "";

    private int postion = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_spot_check_count;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");

        findTextView(R.id.page_title_tv, "户内抽检");
        findView(R.id.back_iv, v -> {
            finish();
        });
        findTextView(R.id.tv_title1, "乡镇名称");
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        //  设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(1), ContextCompat.getColor(this, R.color.gray_light)));
        //  设置adapter
        indoorSpotCheckCountAdapter = new IndoorSpotCheckCountAdapter(this, R.layout.data_indoor_spot_check_count_item_adapter,
                new ArrayList<>(), this);
        recyclerView.setAdapter(indoorSpotCheckCountAdapter);
        indoorSpotCheckCountAdapter.notifyDataSetChanged();
        // The request starts from initView, so id must already be read above this call.
        getdata();
    }

    @Override
    protected void initData() {

    }

    private void getdata() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        //  请求网络数据
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/samplingInspection/selectIndoorAppInspectionNum", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " +
                                responseString + ", throwable = " + throwable.getMessage());
                        // Failures are logged through ZyUtils with the status code and body, then
                        // shown to the user with the exception message.
                        ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("devtag", "requestListData onSuccess rsp = " + responseString);
                        // Totals row; it is filled only on a 200 response and appended as the last
                        // entry.
                        SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsDTO = new SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO();
                        selectIndoorAppInspectionNumBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectIndoorAppInspectionNumBean.class);
                        if (selectIndoorAppInspectionNumBean != null) {
                            if (selectIndoorAppInspectionNumBean.code == 200) {
                                // The row count is taken before the totals row is added, so an
                                // empty township list still counts as 0.
                                int curStepListCnt = selectIndoorAppInspectionNumBean.data.dataStatisticsVos == null ? 0 : selectIndoorAppInspectionNumBean.data.dataStatisticsVos.size();
                                //  追加合计行
                                rowsDTO.countryside = "合计";
                                // The totals come from the data's overall fields rather than from
                                // summing the rows; three townships give a four-row list ending in
                                // the "合计" row.
                                rowsDTO.totalSpotCheckNumber = selectIndoorAppInspectionNumBean.data.totalNumber;
                                rowsDTO.checkedNumber = selectIndoorAppInspectionNumBean.data.totalCheckedNumber;
                                rowsDTO.notCheckedNumber = selectIndoorAppInspectionNumBean.data.totalNotCheckedNumber;
                                if (selectIndoorAppInspectionNumBean.data.dataStatisticsVos != null) {
                                    selectIndoorAppInspectionNumBean.data.dataStatisticsVos.add(rowsDTO);
                                }
                                // With zero township rows the adapter gets an empty list even
                                // though the totals row was appended, and the empty view is shown
                                // instead.
                                indoorSpotCheckCountAdapter.setList(curStepListCnt == 0 ? new ArrayList<>() : selectIndoorAppInspectionNumBean.data.dataStatisticsVos);
                                if (curStepListCnt == 0) {
                                    if (curStepListCnt == 0) {
                                        showEmptyView();
                                    }
                                }
                            } else if (selectIndoorAppInspectionNumBean.code == 401
                                    || selectIndoorAppInspectionNumBean.code == 502) {
                                // 401 and 502 trigger the automatic password login instead of a
                                // toast.
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                            } else {
                                ToastUtils.show("获取列表数据失败: " + selectIndoorAppInspectionNumBean.msg);
                            }
                        } else {
                            // Reached when parseJsonObj returns null.
                            ToastUtils.show("获取列表数据失败");
                        }
                    }
                });
    }

    private void showEmptyView() {
        indoorSpotCheckCountAdapter.getData().clear();
        indoorSpotCheckCountAdapter.setEmptyView(R.layout.layout_empty_data);
        //  通知刷新
        indoorSpotCheckCountAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnPingjia(SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsDTO) {
        if (TextUtils.isNullorEmpty(rowsDTO.countryside)) {
            return;
        }
        if (rowsDTO.countryside.equals("合计")) {
            return;
        }
        Intent intent = new Intent(this, IndoorSpotCheckCunCountActivity.class);
        intent.putExtra("id", id);
        // The next screen gets the same record id plus the chosen row's countrysideCode.
        intent.putExtra("countrysideCode", rowsDTO.countrysideCode);
        toActivity(intent);
    }
}
