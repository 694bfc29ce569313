/*
 * Shows per-village household spot-check counts for one countryside area, followed by a total row,
 * and opens a village's detail list when a row is tapped. initView reads countrysideCode and id
 * from the launching Intent, builds the list with an empty adapter and then calls getdata, which
 * fetches the counts and replaces the adapter's list. The adapter calls back into OnPingjia on a
 * row tap, and the activity forwards id plus that row's villageCode to
 * IndoorSpotCheckCunInfoListActivity.
 */
package com.ky.luancheng.activity.indoor.indoorspotcheck;

import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.indoorspotcheck.IndoorSpotCheckCunCountAdapter;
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

public class IndoorSpotCheckCunCountActivity extends BaseActivity implements IndoorSpotCheckCunCountAdapter.DeleteListner {

    private IndoorSpotCheckCunCountAdapter indoorSpotCheckCunCountAdapter;
    private RecyclerView recyclerView;
    /**
     * Last parsed response; onSuccess reassigns it on every request and appends the total row to
     * its village list.
     */
    private SelectIndoorAppInspectionNumBean selectIndoorAppInspectionNumBean;
    /**
     * Both Intent extras are read in initView before getdata runs, because the request sends them
     * as query parameters.
     */
    private String countrysideCode;
    /**
     * Passed through unchanged to the detail screen, together with the tapped row's villageCode.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_spot_check_count;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        countrysideCode = getIntent().getStringExtra("countrysideCode");
        id = getIntent().getStringExtra("id");
        findTextView(R.id.page_title_tv, "户内抽检");
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.tv_title1, "村名称");

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(1), ContextCompat.getColor(this, R.color.gray_light)));
        // The adapter starts empty and receives this activity as its DeleteListner, so a row tap
        // calls OnPingjia below.
        indoorSpotCheckCunCountAdapter = new IndoorSpotCheckCunCountAdapter(this, R.layout.data_indoor_spot_check_count_item_adapter, new ArrayList<>(), this);
        recyclerView.setAdapter(indoorSpotCheckCunCountAdapter);
        indoorSpotCheckCunCountAdapter.notifyDataSetChanged();
        // Runs last, after the adapter exists, because onSuccess writes into the adapter.
        getdata();

    }

    private void getdata() {

        // Sends countrysideCode and id as parameters to the selectIndoorAppInspectionNum endpoint.
        RequestParams params = new RequestParams();
        params.put("countrysideCode", countrysideCode);
        params.put("id", id);

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/samplingInspection/selectIndoorAppInspectionNum", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                // The failure is both logged and shown as a toast; the list keeps whatever it held
                // before.
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = "
                        + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("devuser", "requestListData onSuccess rsp = " + responseString);
                int size = 0;
                SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO dataStatisticsVosDTO = new SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO();

                // A null result means the response could not be parsed into the bean, and that
                // case falls to the final else.
                selectIndoorAppInspectionNumBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectIndoorAppInspectionNumBean.class);

                if (selectIndoorAppInspectionNumBean != null) {
                    if (selectIndoorAppInspectionNumBean.code == 200) {
                        if (selectIndoorAppInspectionNumBean.data.dataStatisticsVos == null) {
                            // size counts village rows only and is taken before the total row is
                            // appended; for example, 3 villages give size 3 and a 4-row list with
                            // the total last.
                            size = 0;
                        } else {
                            size = selectIndoorAppInspectionNumBean.data.dataStatisticsVos.size();
                        }
                        // 在列表末尾追加合计行
                        dataStatisticsVosDTO.village = "合计";
                        // The total row's three counts come from the response's overall totals,
                        // not from adding up the village rows.
                        dataStatisticsVosDTO.totalSpotCheckNumber = selectIndoorAppInspectionNumBean.data.totalNumber;
                        dataStatisticsVosDTO.checkedNumber = selectIndoorAppInspectionNumBean.data.totalCheckedNumber;
                        dataStatisticsVosDTO.notCheckedNumber = selectIndoorAppInspectionNumBean.data.totalNotCheckedNumber;
                        if (selectIndoorAppInspectionNumBean.data.dataStatisticsVos != null) {
                            selectIndoorAppInspectionNumBean.data.dataStatisticsVos.add(dataStatisticsVosDTO);
                        }
                        // When there are no village rows, the adapter gets a new empty list, so
                        // the total row appended to an empty server list is never shown on its
                        // own.
                        indoorSpotCheckCunCountAdapter.setList(size == 0 ? new ArrayList<>() : selectIndoorAppInspectionNumBean.data.dataStatisticsVos);

                        if (size == 0) {
                            if (size == 0) {
                                showEmptyView();// 显示空数据页面
                            }
                        }
                    } else if (selectIndoorAppInspectionNumBean.code == 401 || selectIndoorAppInspectionNumBean.code == 502) {
                        // Codes 401 and 502 start an automatic password login instead of showing
                        // an error.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        ToastUtils.show("获取列表数据失败" + ": " + selectIndoorAppInspectionNumBean.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
            }
        });

    }

    /**
     * Clears the adapter's current rows and shows the empty-data layout in the list.
     */
    private void showEmptyView() {
        // 显示空数据页面
        indoorSpotCheckCunCountAdapter.getData().clear();
        indoorSpotCheckCunCountAdapter.setEmptyView(R.layout.layout_empty_data);
        indoorSpotCheckCunCountAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnPingjia(SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsBean) {
        // The appended total row is identified by its village label, and tapping it opens nothing.
        if (rowsBean.village.equals("合计")) {
            return;
        }
        Intent intent = new Intent(this, IndoorSpotCheckCunInfoListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("villageCode", rowsBean.villageCode);
        toActivity(intent);
    }


}
