/*
 * 应急详情页面：loads one emergency-related record from the server and shows its title and a rich-text
 * description. Callers launch it through toEmergencyDetailActivity with a record id and a type
 * number. initData maps that type to an endpoint path and a page title, then lets the refresh
 * layout trigger requestDetailData both on first display and on each pull. The response must pass
 * both an HTTP status check and a body code check before the title and description are chosen from
 * whichever data fields are filled. RichText is bound to this activity and cleared in onDestroy.
 */
package com.ky.luancheng.activity.emergency;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.response.EmergencyDetailInfoResp;
import com.ky.luancheng.utils.ToastUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zzhoujay.richtext.RichText;

import cz.msebera.android.httpclient.Header;

/**
 * 应急详情页面
 */
public class EmergencyDetailActivity extends BaseActivity {
    private String id = "";
    private RefreshLayout refreshLayout;
    /**
     * Relative path appended to the service domain. It stays empty if type matches none of the
     * known cases, and the request then goes to the bare domain.
     */
    private String mServiceApi = "";
    private String mPageTitle = "详情页";
    private TextView titleTv;
    private TextView descTv;
    /**
     * Selects the endpoint and page title: 1 training, 2 drill, 3 publicity, 4 accident handling,
     * 5 safety training. A missing extra defaults to 1.
     */
    private int type;

    public static void toEmergencyDetailActivity(BaseActivity context, String id, int type) {
        Intent intent = new Intent(context, EmergencyDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.toActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_detail;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> finish());
        titleTv = (TextView) findView(R.id.title_tv);
        descTv = (TextView) findView(R.id.desc_tv);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        // Runs before the page title is set, because it replaces mPageTitle; an unknown type keeps
        // 详情页.
        initGlobalData();
        findTextView(R.id.page_title_tv, mPageTitle);
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        // The automatic first refresh and every later pull call the listener set below, so this
        // listener is the only path to requestDetailData.
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new ClassicsHeader(mCurActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mCurActivity));
        refreshLayout.setOnRefreshListener(refreshlayout -> requestDetailData());
    }

    private void initGlobalData() {
        switch (type) {
            case 1:
                mServiceApi = "/appApi/getTrainingInfo/" + id;
                mPageTitle = "应急培训详情";
                break;
            case 2:
                mServiceApi = "/appApi/getDirllInfo/" + id;
                mPageTitle = "应急演练详情";
                break;
            case 3:
                mServiceApi = "/appApi/getPublicizeInfo/" + id;
                mPageTitle = "应急宣传详情";
                break;
            case 4:
                mServiceApi = "/appApi/getFaultInfo/" + id;
                mPageTitle = "事故处理详情";
                break;
            case 5:
                mServiceApi = "/appApi/getSafetyTrainingInfo/" + id;
                mPageTitle = "安全培训";
                break;
            default:
                break;
        }
    }

    private void requestDetailData() {
        ZyUtils.getInstance().showLoadingDialog(this, "");
        // Both callbacks hide the loading dialog and finish the refresh before any result check,
        // so the spinner stops on every outcome.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + mServiceApi, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestEmergencyDetail", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.showRoundRectToast("加载失败");
                ZyUtils.getInstance().hideLoadingDialog();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("requestEmergencyDetail", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                refreshLayout.finishRefresh();
                // Success needs HTTP 200, a parsed body whose own code is 200, and non-null data;
                // any other case shows the same 加载失败 toast as a network failure.
                if (statusCode == 200) {
                    EmergencyDetailInfoResp emergencyDetailInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, EmergencyDetailInfoResp.class);
                    if (emergencyDetailInfoResp != null && emergencyDetailInfoResp.code == 200 && emergencyDetailInfoResp.data != null) {
                        titleTv.setText(getTitleContent(emergencyDetailInfoResp.data));
                        Log.e("onSuccess111: ",getDescContent(emergencyDetailInfoResp.data));
                        // The description goes through RichText bound to this activity, so
                        // RichText.clear in onDestroy can release its work for this screen.
                        RichText.from(getDescContent(emergencyDetailInfoResp.data))
                                .bind(EmergencyDetailActivity.this)
                                .showBorder(false)
                                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                .into(descTv);
                    } else {
                        ToastUtils.showRoundRectToast("加载失败");
                    }
                } else {
                    ToastUtils.showRoundRectToast("加载失败");
                }
            }
        });
    }

    /**
     * Prefers publicizeTitle, then title. A literal "null" string counts as empty, so
     * publicizeTitle "null" with title "A" returns "A", and empty output follows when neither
     * field is usable.
     */
    private String getTitleContent(EmergencyDetailInfoResp.DataDTO dataDTO) {
        if (!TextUtils.isEmpty(dataDTO.publicizeTitle) && !"null".equals(dataDTO.publicizeTitle)) {
            return dataDTO.publicizeTitle;
        } else if (!TextUtils.isEmpty(dataDTO.title) && !"null".equals(dataDTO.title)) {
            return dataDTO.title;
        } else {
            return "";
        }
    }

    /**
     * Checks publicizeDesc, recordDesc, then faultDescInfo, returning the first that is neither
     * empty nor the text "null", and otherwise an empty string.
     */
    private String getDescContent(EmergencyDetailInfoResp.DataDTO dataDTO) {
        if (!TextUtils.isEmpty(dataDTO.publicizeDesc) && !"null".equals(dataDTO.publicizeDesc)) {
            return dataDTO.publicizeDesc;
        } else if (!TextUtils.isEmpty(dataDTO.recordDesc) && !"null".equals(dataDTO.recordDesc)) {
            return dataDTO.recordDesc;
        } else if (!TextUtils.isEmpty(dataDTO.faultDescInfo) && !"null".equals(dataDTO.faultDescInfo)) {
            return dataDTO.faultDescInfo;
        } else {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }
}
