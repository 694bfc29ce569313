/*
 * Shows the per-area spot-check counts for one inspection task, identified by the "id" intent
 * extra, as a vertical list. initView builds the RecyclerView and adapter and then calls getdata.
 * getdata's asynchronous GET fills the adapter with the server rows plus a trailing "合计" totals
 * row, or shows an empty layout when the server sends no rows. Tapping a row comes back through
 * OnPingjia, which opens IndoorSpotCheckCunCountActivity for that row's countrysideCode and
 * carries the same id forward.
 */
package com.ky.luancheng.activity.indoorspotcheck;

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
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 户内抽检-乡镇列表
 */
public class IndoorSpotCheckCountActivity extends BaseActivity implements IndoorSpotCheckCountAdapter.DeleteListner {

    /**
     * Created with an empty list in initView and refilled by each getdata response; this activity
     * is also its click listener.
     */
    private IndoorSpotCheckCountAdapter indoorSpotCheckCountAdapter;
    private RecyclerView recyclerView;
    private String id;

    private String startWeek = "";
    private String endWeek = "";

    private int postion = 0;

    /**
     * Last parsed response; the adapter is handed this object's dataStatisticsVos list, so the
     * totals row appended to it becomes a visible row.
     */
    private SelectIndoorAppInspectionNumBean samplingInspectionSelectListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_spot_check_count;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Task id sent as the request parameter and passed on unchanged to the next screen; it is
        // read before getdata runs because the request needs it.
        id = getIntent().getStringExtra("id");
        findTextView(R.id.page_title_tv, "户内抽检");
        findView(R.id.back_iv, v -> {
            finish();
        });
        findTextView(R.id.tv_title1, "村名称");
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(1), ContextCompat.getColor(this, R.color.gray_light)));
        // The adapter starts empty and is filled only when getdata succeeds.
        indoorSpotCheckCountAdapter = new IndoorSpotCheckCountAdapter(this, R.layout.data_indoor_spot_check_count_item_adapter, new ArrayList<>(), this);
        recyclerView.setAdapter(indoorSpotCheckCountAdapter);
        indoorSpotCheckCountAdapter.notifyDataSetChanged();
        getdata();
    }

    /**
     * Requests the statistics for id and turns the response into list rows. Code 200 fills the
     * list and 401 or 502 goes to BusinessHttpReqUtils.autoPwdLogin. Any other code, or a body
     * that does not parse, shows a failure toast.
     */
    private void getdata() {
        String dataRequest = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/samplingInspection/selectIndoorAppInspectionNum";
        RequestParams params = new RequestParams();
        params.put("id", id);

        AsyncHttpUtils.getInstance().get(dataRequest, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode
                        + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                // A network failure only logs and toasts; the list keeps whatever it showed
                // before.
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rsp) {
                Log.d("zhaoyan", "requestListData onSuccess rsp = " + rsp);
                SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsDTO = new SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO();
                samplingInspectionSelectListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, SelectIndoorAppInspectionNumBean.class);
                if (samplingInspectionSelectListBean != null) {
                    if (samplingInspectionSelectListBean.code == 200) {
                        // rowSize counts only the server rows, because it is taken before the
                        // totals row is appended; a null list counts as 0.
                        int rowSize = samplingInspectionSelectListBean.data.dataStatisticsVos == null ?
                                0 : samplingInspectionSelectListBean.data.dataStatisticsVos.size();
                        // The totals row is marked by the text "合计" in countryside, which
                        // OnPingjia checks in order to ignore taps on it; it takes its three
                        // counts from the data-level totals.
                        rowsDTO.countryside = "合计";
                        rowsDTO.totalSpotCheckNumber = samplingInspectionSelectListBean.data.totalNumber;
                        rowsDTO.checkedNumber = samplingInspectionSelectListBean.data.totalCheckedNumber;
                        rowsDTO.notCheckedNumber = samplingInspectionSelectListBean.data.totalNotCheckedNumber;
                        if (samplingInspectionSelectListBean.data.dataStatisticsVos != null) {
                            // Appended last, so with 3 server rows the adapter receives 4 items
                            // with the totals at the bottom.
                            samplingInspectionSelectListBean.data.dataStatisticsVos.add(rowsDTO);
                        }
                        // When rowSize is 0 the totals row is not shown; an empty list is set
                        // instead and the empty layout follows.
                        indoorSpotCheckCountAdapter.setList(rowSize == 0 ?
                                new ArrayList<>() :
                                samplingInspectionSelectListBean.data.dataStatisticsVos);
                        if (rowSize == 0 && rowSize == 0) {
                            showEmptyView();
                        }
                    } else if (samplingInspectionSelectListBean.code == 401 || samplingInspectionSelectListBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        ToastUtils.show("获取列表数据失败: " + samplingInspectionSelectListBean.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
            }
        });
    }

    /**
     * Clears the adapter's data list, installs the shared empty-data layout and refreshes so that
     * layout is displayed.
     */
    private void showEmptyView() {
        indoorSpotCheckCountAdapter.getData().clear();
        // 设置空布局
        indoorSpotCheckCountAdapter.setEmptyView(R.layout.layout_empty_data);
        //刷新数据
        indoorSpotCheckCountAdapter.notifyDataSetChanged();
    }

    /**
     * Row-tap callback from the adapter. The totals row has no area code to drill into, so it
     * returns early; any other row opens the village-level count screen for its countrysideCode.
     */
    @Override
    public void OnPingjia(SelectIndoorAppInspectionNumBean.DataDTO.DataStatisticsVosDTO rowsDTO) {
        if (rowsDTO.countryside.equals("合计")) {
            return;
        }
        Intent intent = new Intent(this, IndoorSpotCheckCunCountActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("countrysideCode", rowsDTO.countrysideCode);
        toActivity(intent);
    }
}
