/*
 * Shows the recheck details of one indoor check item passed in by the caller. A caller starts it
 * through toCheckItemInfoActivity, which puts the item into the Intent. initView binds the views,
 * then initData reads the item back, sets the title from its project name and sends one GET
 * request keyed by its reportedId. On a 200 response the callback fills the question state, remark
 * and check result text. It also builds a four-column picture grid whose items open a zoom screen
 * at the tapped position.
 */
package com.ky.luancheng.activity.indoor.indoorcheck;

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

public class IndoorProjectItemInfoActivity extends BaseActivity {
    /**
     * Read from the "checkItemInfo" extra in initData; reqGetProjectInfo uses its reportedId, so
     * the request can only run after initData has set it.
     */
    private IndoorCheckItemListResp.CheckItemInfo checkItemInfo = null;
    private RecyclerView picListRecyclerView;
    PicShowAdapter picShowAdapter;

    private TextView questionStateTv;
    private TextView remarkEt;
    private TextView checkResultEt;

    /**
     * Static entry point; the extra key "checkItemInfo" must match the key initData reads back
     * with getSerializableExtra.
     */
    public static void toCheckItemInfoActivity(
            BaseActivity curActivity, IndoorCheckItemListResp.CheckItemInfo checkItemInfo) {
        Intent intent = new Intent(curActivity, IndoorProjectItemInfoActivity.class);
        intent.putExtra("checkItemInfo", checkItemInfo);
        curActivity.toActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_project_item_info;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> {
            finish();
        });

        questionStateTv = (TextView) findView(R.id.question_state_tv);
        checkResultEt = (TextView) findView(R.id.check_result_et);
        remarkEt = (TextView) findView(R.id.remark_et);
        picListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
    }

    @Override
    protected void initData() {
        // Precondition: the screen was launched through toCheckItemInfoActivity, so the extra is
        // present before projectName is read on the next line.
        checkItemInfo = (IndoorCheckItemListResp.CheckItemInfo) getIntent().getSerializableExtra("checkItemInfo");
        findTextView(R.id.page_title_tv, checkItemInfo.projectName);

        // Four picture thumbnails per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(gridLayoutManager);

        reqGetProjectInfo();
    }

    private void reqGetProjectInfo() {
        RequestParams params = new RequestParams();
        params.put("reportedId", checkItemInfo.reportedId);
        // Only a 200 code fills the screen; 401 or 502 triggers autoPwdLogin, and any other
        // result, or a failed request, is only logged, leaving the fields as they were.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/getProjectRecheckInfo",
                params, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.d("lhm", "reqGetProjectInfo onFailure responseString=" + responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("lhm", "reqGetProjectInfo onSuccess responseString=" + responseString);
                        Gson gson = new Gson();
                        ProjectInfoResp projectInfoResp = gson.fromJson(responseString, ProjectInfoResp.class);
                        if (projectInfoResp != null && projectInfoResp.getCode() == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A value of 0 shows "是", any other value shows "否".
                                    questionStateTv.setText(projectInfoResp.getData().getIsQuestion() == 0?"是":"否");
                                    remarkEt.setText(projectInfoResp.getData().getRemark());
                                    checkResultEt.setText(projectInfoResp.getData().getCheckResult());

                                    // The adapter gets DocInfo copies built by covert, while the
                                    // zoom screen below gets a separate list of the raw URLs in
                                    // the same order, so a tapped position indexes both lists
                                    // alike.
                                    picShowAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, covert(projectInfoResp.getData().getDocList()));
                                    picListRecyclerView.setAdapter(picShowAdapter);
                                    picShowAdapter.notifyDataSetChanged();

                                    List<String> followPicList = new ArrayList<>();
                                    if (projectInfoResp.getData().getDocList() != null) {
                                        for (int i = 0;i < projectInfoResp.getData().getDocList().size(); i++) {
                                            followPicList.add(projectInfoResp.getData().getDocList().get(i).getDocUrl());
                                        }

                                        // The click handler is set only when the doc list is
                                        // non-null; the position is passed as currentPosition, so
                                        // tapping the third thumbnail sends 2 along with the full
                                        // URL list.
                                        picShowAdapter.setOnItemClickListener((adapter, view, position) -> {
                                            DocInfo docInfo = picShowAdapter.getItem(position);
                                            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                                            intent.putExtra("dataBean",(Serializable) followPicList);
                                            intent.putExtra("currentPosition",position);
                                            startActivity(intent);
                                        });
                                    }
                                }
                            });
                        } else if (projectInfoResp != null && (projectInfoResp.getCode() == 401
                                || projectInfoResp.getCode() == 502)) {

                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            Log.d("lhm", "ProjectInfoResp resp is null");
                        }
                    }
                });
    }

    /**
     * Maps each doc DTO to a DocInfo with its URL and name, keeping the order; a null input yields
     * an empty, non-null list, so the adapter is never given null.
     */
    private List<DocInfo> covert(List<ProjectInfoResp.DataDTO.DocListDTO> docListDTOList) {
        List<DocInfo> docInfoList = new ArrayList<>();
        if (docListDTOList == null) {
            return docInfoList;
        }
        for (ProjectInfoResp.DataDTO.DocListDTO docListDTO: docListDTOList) {
            DocInfo docInfo = new DocInfo();
            docInfo.docUrl = docListDTO.getDocUrl();
            Log.d("lhm", "docurl = " + docInfo.docUrl);
            docInfo.docName = docListDTO.getDocName();
            docInfoList.add(docInfo);
        }
        return docInfoList;
    }
}
