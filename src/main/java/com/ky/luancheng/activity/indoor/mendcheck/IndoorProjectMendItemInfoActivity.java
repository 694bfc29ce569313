/*
 * Shows a read-only detail view of one mend-recheck item handed over by the caller. The static
 * helper stores the item as a serializable extra, and initData reads it back, sets the page title,
 * gives the picture list a four-column grid and sends one GET request keyed by the item's
 * reportedId. On success the response fills the question-state, remark and check-result views and
 * the picture grid. Tapping a picture opens the zoom page with every picture URL and the tapped
 * index. A 401 or 502 code starts an automatic re-login instead of updating the views.
 */
package com.ky.luancheng.activity.indoor.mendcheck;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicShowAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.response.IndoorCheckItemListResp;
import com.ky.luancheng.model.response.ProjectInfoResp;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndoorProjectMendItemInfoActivity extends BaseActivity{

    /**
     * Set in initData from the intent extra; reqGetProjectInfo reads its reportedId, so it must be
     * set before the request is sent.
     */
    private IndoorCheckItemListResp.CheckItemInfo checkItemInfo = null;

    private TextView questionStateTv;
    private TextView checkResultEt;
    private TextView remarkEt;
    private RecyclerView picListRecyclerView;
    PicShowAdapter picShowAdapter;


    public static void toIndoorProjectMendItemInfoActivity(BaseActivity baseActivity, IndoorCheckItemListResp.CheckItemInfo checkItemInfo){
        Intent intent = new Intent(baseActivity,IndoorProjectMendItemInfoActivity.class);
        // The key "checkItemInfo" must match the key read back in initData.
        intent.putExtra("checkItemInfo",checkItemInfo);
        baseActivity.toActivity(intent);
    }


    @Override
    protected void initView() {
        findView(R.id.back_iv,view -> {
            finish();
        });
        questionStateTv = (TextView) findView(R.id.question_state_tv);
        checkResultEt = (TextView) findView(R.id.check_result_et);
        remarkEt = (TextView) findView(R.id.remark_et);
        picListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_project_item_info;
    }


    @Override
    protected void initData() {
        // Cast back from the serializable extra written by toIndoorProjectMendItemInfoActivity
        // under the same key.
        checkItemInfo = (IndoorCheckItemListResp.CheckItemInfo) getIntent().getSerializableExtra("checkItemInfo");
        findTextView(R.id.page_title_tv,checkItemInfo.projectName);
        //  设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(layoutManager);

        reqGetProjectInfo();
    }

    private void reqGetProjectInfo() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("reportedId",checkItemInfo.reportedId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check_mend/getProjectMendRecheckInfo", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                Log.d("lhm", "reqGetProjectInfo onFailure responseString=" + errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "reqGetProjectInfo onSuccess responseString=" + responseString);

                // Gson yields null for an empty body, which the null check below treats as a
                // failure.
                ProjectInfoResp resp = new Gson().fromJson(responseString,ProjectInfoResp.class);
                if(resp == null||resp.getCode() != 200){
                    // Only 401 and 502 lead to re-login; any other non-200 code, or a null
                    // response, is only logged.
                    if(resp != null && (resp.getCode() == 401||resp.getCode() == 502)){ //登录过期重新登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }else{
                        Log.d("lhm", "ProjectInfoResp resp is null");
                    }

                }else {
                    // Views are updated only inside runOnUiThread, so the update runs on the main
                    // thread whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An isQuestion of 0 shows 是; any other value shows 否.
                            questionStateTv.setText(resp.getData().getIsQuestion() == 0?"是":"否");
                            remarkEt.setText(resp.getData().getRemark());
                            checkResultEt.setText(resp.getData().getCheckResult());


                            // covert returns an empty list for a null docList, so an adapter is
                            // set even when there are no pictures.
                            picShowAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, covert(resp.getData().getDocList()));

                            picListRecyclerView.setAdapter(picShowAdapter);
                            picShowAdapter.notifyDataSetChanged();

                            // URLs are collected in the same order as the adapter items, so
                            // position1 points at the same picture in the zoom page. The click
                            // listener is attached only when docList is non-null.
                            List<String> ls = new ArrayList();
                            if(resp.getData().getDocList() !=null){
                                for(int i = 0; i< resp.getData().getDocList().size();i++){
                                    ls.add(resp.getData().getDocList().get(i).getDocUrl());
                                }

                                //添加点击事件
                                picShowAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
                                    DocInfo docInfo = picShowAdapter.getItem(position1);

                                    Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                                    // The cast is needed to pick the Serializable overload of
                                    // putExtra; ArrayList is serializable.
                                    intent.putExtra("dataBean", (Serializable)ls);
                                    intent.putExtra("currentPosition", position1);
                                    IndoorProjectMendItemInfoActivity.this.startActivity(intent);
                                });
                            }

                        }
                    });

                }
            }
        });
    }

    /**
     * Maps each response document to a DocInfo, keeping URL and name in the same order. For
     * example, two documents give two entries, while a null list gives an empty list.
     */
    private List<DocInfo> covert(List<ProjectInfoResp.DataDTO.DocListDTO> docList) {
        List<DocInfo> list = new ArrayList<>();
        if(docList == null){
            return list;
        }
        for(ProjectInfoResp.DataDTO.DocListDTO d:docList){
            DocInfo docInfo = new DocInfo();
            docInfo.docUrl = d.getDocUrl();
            Log.d("lhm","docurl = "+docInfo.docUrl);
            docInfo.docName = d.getDocName();
            list.add(docInfo);
        }
        return list;
    }
}
