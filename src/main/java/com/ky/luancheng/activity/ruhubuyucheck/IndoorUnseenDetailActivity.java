/*
 * Shows one unseen-visit record read-only: toDetailActivity passes the record id as the "unseenId"
 * extra, initView binds the views, and initData reads the id back and sends a GET for the record.
 * A successful reply with code 200 fills the text views and builds a four-column picture grid.
 * Tapping a picture opens ImageZoomActivity with every picture URL and the tapped index, so the
 * zoom screen can page through them all.
 */
package com.ky.luancheng.activity.ruhubuyucheck;

import android.content.Intent;
import android.view.View;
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

public class IndoorUnseenDetailActivity extends BaseActivity {
   private TextView userNameEt,userPhoneEt,regionSelectTv,detailAddressEt,reasonEt,measuresEt;
   private RecyclerView picListView;
   private String areaAddressCode;

    /**
     * Launcher used by other screens; the "unseenId" key must match the one initData reads, or the
     * request is sent with a null id.
     */
    public static void toDetailActivity(BaseActivity activity, String unseenId) {
        Intent intent = new Intent(activity, IndoorUnseenDetailActivity.class);
        intent.putExtra("unseenId", unseenId);
        activity.toActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_unseen_del;
    }

    @Override
    protected void initView() {
        // The back arrow just finishes, since this screen holds no unsaved input.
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
        measuresEt = findView(R.id.measures_et);

        findTextView(R.id.page_title_tv, "入户不遇");

    }

    @Override
    protected void initData() {
        String unseeId = getIntent().getStringExtra("unseenId");
        getIndoorUnseenInfo(unseeId);
    }


    /**
     * On failure the handler logs, hides the loading dialog and shows a retry toast, leaving the
     * fields empty.
     */
    private void getIndoorUnseenInfo(String unseeId) {
        RequestParams params = new RequestParams();
        params.put("unseenId", unseeId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen_recheck/getIndoorUnseen", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + i + ", responseString = " + s);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.showRoundRectToast("接口异常，请重试");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + i + ", responseString = " + s);
                ZyUtils.getInstance().hideLoadingDialog();
                // A reply that cannot be parsed gives a null bean and the same retry toast as a
                // network failure.
                GetIndoorUnseenInfoBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(s, GetIndoorUnseenInfoBean.class);
                if (bean == null) {
                    ToastUtils.showRoundRectToast("接口异常，请重试");
                    return;
                }
                // Only code 200 with non-null data fills the form; any other code shows the
                // server's msg text instead.
                if (bean.data != null && bean.code == 200) {
                    userNameEt.setText(bean.data.clientName);
                    userPhoneEt.setText(bean.data.clientTel);
                    // Address, detail, reason and measures fall back to empty text when null or
                    // empty, while name and phone are set as received.
                    String address = TextUtils.isNullorEmpty(bean.data.addressList) ? "" : bean.data.addressList;
                    regionSelectTv.setText(address);
                    String detailedAddress = TextUtils.isNullorEmpty(bean.data.detailedAddress) ? "" : bean.data.detailedAddress;
                    detailAddressEt.setText(detailedAddress);
                    // The raw address code is kept in a field while the view shows the readable
                    // addressList text.
                    areaAddressCode = TextUtils.isNullorEmpty(bean.data.address) ? "" : bean.data.address;
                    String reasonStr = TextUtils.isNullorEmpty(bean.data.reason) ? "" : bean.data.reason;
                    reasonEt.setText(reasonStr);
                    String measures = !TextUtils.isNullorEmpty(bean.data.measures) ? bean.data.measures : "";
                    measuresEt.setText(measures);
                    initPicListView(bean.data);
                } else {
                    ToastUtils.showRoundRectToast(bean.msg);
                }
            }
        });
    }

    private void initPicListView(GetIndoorUnseenInfoBean.DataDTO data) {
        //创建并设置GridLayoutManager的方法，设置RecyclerView 布局
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        //设置布局管理器
        picListView.setLayoutManager(layoutManager);

        // Copies name and URL of each document into a DocInfo for the adapter; a null or empty
        // docList gives an empty grid.
        List<DocInfo>list = new ArrayList<>();
        if (data != null && data.docList != null && data.docList.size() > 0) {
            for (int i = 0; i < data.docList.size(); i++) {
                DocInfo info = new DocInfo();
                info.docName = data.docList.get(i).docName;
                info.docUrl = data.docList.get(i).docUrl;
                list.add(info);
            }
        }
        PicShowAdapter picAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, list);
        //创建适配器，并且设置
        picListView.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();
        // strList keeps the URLs in the same order as the adapter list, so a tap on the third tile
        // passes position 2 and the zoom screen opens the third URL.
        List<String> strList = new ArrayList<>();
        if (data.docList != null) {
            for (int i = 0; i < data.docList.size(); i++) {
                strList.add(data.docList.get(i).docUrl);
            }

            // The click listener is set only when docList is non-null.
            picAdapter.setOnItemClickListener((adapter, view, position) -> {
                DocInfo item = picAdapter.getItem(position);
                //图片预览
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                // The ArrayList is passed as Serializable so the whole URL list travels in the
                // intent.
                intent.putExtra("dataBean", (Serializable) strList);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            });
        }
    }
}
