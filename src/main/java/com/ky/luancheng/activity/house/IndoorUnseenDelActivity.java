/*
 * Shows one indoor-unseen record, loaded by its id. A caller starts it through toDetailActivity,
 * which puts the id into the intent as a string. initData reads that extra and sends a GET
 * request. The success callback fills the text views bound in initView, shows the company row for
 * user types 5 and 6, and passes the same response object to initPicListView. That method lays the
 * attached pictures out in a four-column grid and opens a zoom screen when one is tapped.
 */
package com.ky.luancheng.activity.house;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicShowAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.GetIndoorUnseenInfoBean;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ToastUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndoorUnseenDelActivity extends BaseActivity {
    private RecyclerView picListView;
    private TextView userNameEt;
    private TextView userPhoneEt;
    private TextView regionSelectTv;
    private TextView detailAddressEt;
    private TextView reasonEt;
    private TextView measuresEt;
    private TextView kehunameTv;

    private LinearLayout llgongsi;

    /**
     * Set from the response's address field, with null or empty stored as "", while the readable
     * region text goes to regionSelectTv.
     */
    private String areaAddressCode; //区域编码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_unseen_del;
    }

    /**
     * The int id is turned into a string extra under "unseenId" because initData reads it back
     * with getStringExtra.
     */
    public static void toDetailActivity(BaseActivity activity, int unseenId) {
        Intent intent = new Intent(activity, IndoorUnseenDelActivity.class);
        intent.putExtra("unseenId", unseenId + "");
        activity.toActivity(intent);
    }

    /**
     * Only binds views and the back button; the response callback writes into these fields, so
     * they must be bound before a reply arrives.
     */
    @Override
    protected void initView() {
        findView(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        picListView = findView(R.id.pic_list_view);
        userNameEt = findView(R.id.user_name_et);
        userPhoneEt = findView(R.id.user_phone_et);
        regionSelectTv = findView(R.id.region_tv);
        detailAddressEt = findView(R.id.detail_address_et);
        reasonEt = findView(R.id.reason_et);
        llgongsi = findView(R.id.ll_gongsi);
        kehunameTv = findView(R.id.kehuname_tv);

        measuresEt = findView(R.id.measures_et);

        findTextView(R.id.page_title_tv, "入户不遇");
    }

    @Override
    protected void initData() {
        getIndoorUnseenInfo(getIntent().getStringExtra("unseenId"));
    }


    //查询单条入户不遇信息
    private void getIndoorUnseenInfo(String unseenId) {
        RequestParams param = new RequestParams();
        // The id travels as the unseenId query parameter of the GET request.
        param.put("unseenId", unseenId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen/getIndoorUnseenInfo", param, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Failure logs the status and body, closes the loading dialog and shows a retry
                // toast; no view is changed.
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + i + ", responseString = " + s);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.showRoundRectToast("接口异常，请重试");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + i + ", responseString = " + s);
                ZyUtils.getInstance().hideLoadingDialog();
                GetIndoorUnseenInfoBean data = BusinessHttpReqUtils.getInstance().parseJsonObj(s, GetIndoorUnseenInfoBean.class);
                // A body that parses to null gets the same retry toast as a network failure.
                if (data == null) {
                    ToastUtils.showRoundRectToast("接口异常，请重试");
                    return;
                }
                // Fields are filled only when code is 200 and data is present; any other reply
                // shows the server's msg, and the views keep their layout defaults.
                if (data.data != null && data.code == 200) {
                    GetIndoorUnseenInfoBean.DataDTO dataDTO = data.data;
                    userNameEt.setText(dataDTO.clientName);
                    userPhoneEt.setText(dataDTO.clientTel);

                    // Each optional string is mapped to "" when null or empty, so setText never
                    // receives null.
                    regionSelectTv.setText(TextUtils.isNullorEmpty(dataDTO.addressList) ? "" : dataDTO.addressList);
                    detailAddressEt.setText(TextUtils.isNullorEmpty(dataDTO.detailedAddress) ? "" : dataDTO.detailedAddress);

                    areaAddressCode = TextUtils.isNullorEmpty(dataDTO.address) ? "" : dataDTO.address;
                    reasonEt.setText(TextUtils.isNullorEmpty(dataDTO.reason) ? "" : dataDTO.reason);
                    measuresEt.setText(TextUtils.isNullorEmpty(dataDTO.measures) ? "" : dataDTO.measures);

                    // userType "5" or "6" shows the company row, matching the commercial and
                    // industrial codes chosen in NotFindHouseActivity; a type such as "1" leaves
                    // the row at its layout visibility and the company name unset.
                    if (!TextUtils.isNullorEmpty(dataDTO.userType) && (dataDTO.userType.equals("5") || dataDTO.userType.equals("6"))) {
                        llgongsi.setVisibility(View.VISIBLE);
                        //工商户、工业客户显示公司名称
                        kehunameTv.setText(!TextUtils.isNullorEmpty(dataDTO.companyName) ? dataDTO.companyName : "");
                    }


                    // Called even when docList is null; the grid then gets an adapter over an
                    // empty list.
                    initPicListView(dataDTO);
                } else {
                    ToastUtils.showRoundRectToast(data.msg);
                }
            }
        });
    }


    //初始化图片列表
    private void initPicListView(GetIndoorUnseenInfoBean.DataDTO dataDTO) {

        // Four pictures per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        picListView.setLayoutManager(gridLayoutManager);

        List<DocInfo> picList = new ArrayList<>();
        // Each entry copies only its name and URL into a new DocInfo for the adapter.
        if (dataDTO != null && dataDTO.docList != null) {
            if (dataDTO.docList.size() > 0) {
                for (int i = 0; i < dataDTO.docList.size(); i++) {
                    DocInfo docInfo = new DocInfo();
                    docInfo.docName = dataDTO.docList.get(i).docName;
                    docInfo.docUrl = dataDTO.docList.get(i).docUrl;
                    Log.e("initPicListView: ", dataDTO.docList.get(i).docUrl);
                    picList.add(docInfo);
                }
            }
        }
        PicShowAdapter picShowAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, picList);
        picListView.setAdapter(picShowAdapter);
        picShowAdapter.notifyDataSetChanged();

        // URLs are collected in the same order as picList, so a tapped position points to the same
        // picture in the zoom screen.
        List<String> correlationsList = new ArrayList<>();
        if (dataDTO.docList != null) {
            for (int i = 0; i < dataDTO.docList.size(); i++) {
                correlationsList.add(dataDTO.docList.get(i).docUrl);
            }
            // The click handler is attached only when docList is non-null; with no list the grid
            // is empty anyway.
            picShowAdapter.setOnItemClickListener((adapter, view1, position) -> {
                DocInfo dataBean = picShowAdapter.getItem(position);
                // 缩放图片
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                // The whole URL list and the tapped index are sent, so the zoom screen can start
                // on the chosen picture; the list is an ArrayList, which is why the Serializable
                // cast holds.
                intent.putExtra("dataBean", (Serializable) correlationsList);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            });
        }


    }
}
