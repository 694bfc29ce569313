/*
 * Shows per-line spot-check counts for one outdoor record, whose id arrives as the "id" intent
 * extra. Each onResume calls getdata, which fetches the counts from selectOutdoorAppInspectionNum.
 * It appends a total row labelled 合计, built from the response's totals, and passes the list to the
 * adapter. The adapter reports row taps through the OnPingjia callback, which opens
 * OutdoorSpotCheckCunInfoListActivity for the tapped line with the record id and lineId and
 * ignores the total row.
 */
package com.ky.luancheng.activity.outdoor.outdoorspotcheck;

import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.outdoorspotcheck.OutdoorSpotCheckCountAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.fuwu.indoor.SelectIndoorAppInspectionNumBean;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class OutdoorSpotCheckCountActivity extends BaseActivity implements OutdoorSpotCheckCountAdapter.DeleteListner {


    private RecyclerView recyclerView;
    private OutdoorSpotCheckCountAdapter moutdoorSpotCheckCountAdapter;
    /**
     * Record id read from the launching intent; it is sent with every request and forwarded to the
     * per-line screen.
     */
    private String id;
    private SelectIndoorAppInspectionNumBean selectIndoorAppInspectionNumBean;
    private String startWeek = "";
    private String endWeek = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_spot_check_count;
    }

    @Override
    protected void initData() {

    }

    private int postion = 0;

    @Override
    protected void initView() {
        // Must be read before any request, since getdata sends it as the "id" parameter and
        // OnPingjia forwards it.
        id = getIntent().getStringExtra("id");
        findTextView(R.id.page_title_tv, "户外抽检");
        findView(R.id.back_iv, view -> finish());
        findTextView(R.id.tv_title1,"线路名称");
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(1), ContextCompat.getColor(this, R.color.gray_light)));
        // Passing this activity as the listener is how row taps reach OnPingjia.
        moutdoorSpotCheckCountAdapter = new OutdoorSpotCheckCountAdapter(this, R.layout.data_indoor_spot_check_count_item_adapter, new ArrayList<>(), this);
        recyclerView.setAdapter(moutdoorSpotCheckCountAdapter);
        moutdoorSpotCheckCountAdapter.notifyDataSetChanged();
    }

    private void getdata() {

        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/outdoorSamplingInspection/selectOutdoorAppInspectionNum", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On network failure the message is logged and toasted, and the list keeps
                // whatever it showed before.
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("bob", "requestListData onSuccess rsp = " + responseString);
                // A fresh total row is built for each response, so repeated resumes do not add
                // more than one total row to the new list.
                SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsDTO1 = new SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO();

                // A null parse result falls through to the generic failure toast below.
                selectIndoorAppInspectionNumBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectIndoorAppInspectionNumBean.class);
                if (selectIndoorAppInspectionNumBean != null) {
                    if (selectIndoorAppInspectionNumBean.code == 200) {
                        // Counted before the total row is appended. For example, 3 line rows give
                        // curListCnt 3 and a displayed list of 4 with the total last, while an
                        // empty list gives 0 and no lone total row is shown.
                        int curListCnt = (selectIndoorAppInspectionNumBean.data.dataStatisticsVos == null) ? 0 : selectIndoorAppInspectionNumBean.data.dataStatisticsVos.size();
                        //合计
                        rowsDTO1.lineName = "合计";
                        rowsDTO1.totalSpotCheckNumber = selectIndoorAppInspectionNumBean.data.totalNumber;
                        rowsDTO1.checkedNumber = selectIndoorAppInspectionNumBean.data.totalCheckedNumber;
                        rowsDTO1.notCheckedNumber = selectIndoorAppInspectionNumBean.data.totalNotCheckedNumber;

                        if (selectIndoorAppInspectionNumBean.data.dataStatisticsVos != null) {
                            // The total row is appended only when the server sent a list, and it
                            // always goes last.
                            selectIndoorAppInspectionNumBean.data.dataStatisticsVos.add(rowsDTO1);
                        }
                        moutdoorSpotCheckCountAdapter.setList(curListCnt == 0 ? new ArrayList() : selectIndoorAppInspectionNumBean.data.dataStatisticsVos);
                        // With no per-line rows, the adapter's data is cleared and the empty
                        // layout is shown instead.
                        if (curListCnt == 0 && curListCnt == 0) {
                            showEmptyView();
                        }

                    } else {
                        // Codes 401 and 502 trigger an automatic password re-login; any other code
                        // shows the server's msg.
                        if (selectIndoorAppInspectionNumBean.code == 401 || selectIndoorAppInspectionNumBean.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                        } else {
                            ToastUtils.show("获取列表数据失败: " + selectIndoorAppInspectionNumBean.msg);
                        }
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
            }
        });

    }

    private void showEmptyView() {
        moutdoorSpotCheckCountAdapter.getData().clear();
        moutdoorSpotCheckCountAdapter.setEmptyView(R.layout.layout_empty_data);
        moutdoorSpotCheckCountAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume with no pending-request guard, so counts refresh after returning
        // from the per-line screen.
        getdata();
    }

    @Override
    public void OnPingjia(SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsDTO) {
        // The total row is recognised only by its 合计 label, so tapping it opens nothing.
        if (rowsDTO.lineName.equals("合计")) {
            return;
        }
        Intent intent = new Intent(this, OutdoorSpotCheckCunInfoListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("lineId", rowsDTO.lineId);
        toActivity(intent);
    }
}
