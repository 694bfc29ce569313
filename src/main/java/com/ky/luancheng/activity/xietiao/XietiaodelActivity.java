/*
 * Shows the details of one coordination record in read-only form. The list screen starts it
 * through toXietiaodelActivity, which puts the chosen row into the intent. initData reads that row
 * back and fetches the full record by its id. On success the text fields and the two radio buttons
 * are filled, and a four-column photo grid is built whose taps open the zoom viewer at the tapped
 * image.
 */
package com.ky.luancheng.activity.xietiao;

import android.content.Intent;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicXieyiAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.CoordinationRecordGetInfoBean;
import com.ky.luancheng.model.XietiaoListBean;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XietiaodelActivity extends BaseActivity {
    private RecyclerView picListRecyclerView;
    private RadioButton normalRb, errRb;
    private RadioGroup questionRg;
    /**
     * The row passed in by the list screen; only its id is used, to fetch the full record.
     */
    private XietiaoListBean.RowsDTO rowsDTO;
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xietiao_del;
    }
    /**
     * The row travels under the key "checkItemInfo" and initData reads it back with
     * getSerializableExtra, so both sides must use the same key and the row type must stay
     * Serializable.
     */
    public static void toXietiaodelActivity(BaseActivity activity, XietiaoListBean.RowsDTO xietiaoRecord) {
        Intent intent = new Intent(activity, XietiaodelActivity.class);
        intent.putExtra("checkItemInfo", xietiaoRecord);
        activity.toActivity(intent);
    }

    @Override
    protected void initView() {
        picListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        normalRb = (RadioButton) findView(R.id.normal_rb);
        errRb = (RadioButton) findView(R.id.error_rb);
        questionRg = (RadioGroup) findView(R.id.question_state_rg);

        findTextView(R.id.page_title_tv, "协管员上传协调记录详情");
        findView(R.id.back_iv, (view) -> finish());
    }

    @Override
    protected void initData() {
        // Runs after initView, and the screen cannot be opened without the extra, because its id
        // is read on the next lines.
        rowsDTO = (XietiaoListBean.RowsDTO) getIntent().getSerializableExtra("checkItemInfo");
        findTextView(R.id.time_tv, "时间");
        findTextView(R.id.address_tv, "地址");
        getdate(rowsDTO.id);

    }

    private void getdate(int id){
        // The reply must pass three checks in order: HTTP status 200, a body that parses to a
        // non-null bean, and a business code of 200; only then are the views filled.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/coordinationRecord/getInfo/"+id, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("getProjectList", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("服务器异常，获取检测项目失败");
                Log.d("lhm", "getProjectList onFailure = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("getProjectList", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                Log.d("lhm", "getProjectList onSuccess = " + responseString);
                if (statusCode == 200) {
                    CoordinationRecordGetInfoBean responseInfo = BusinessHttpReqUtils.getInstance()
                            .parseJsonObj(responseString, CoordinationRecordGetInfoBean.class);
                    if (responseInfo != null) {
                        if (responseInfo.code == 200) {
                            initCheckListResult(responseInfo.data);
                        } else if (responseInfo.code == 401 || responseInfo.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            ToastUtils.show("服务器异常，获取检测项目失败");
                        }
                    } else {
                        ToastUtils.show("服务器异常，获取检测项目失败");
                    }
                } else {
                    ToastUtils.show("服务器异常，获取检测项目失败");
                }
            }
        });
    }

    private void initCheckListResult(CoordinationRecordGetInfoBean.DataDTO responseInfo){
        findTextView(R.id.time_select_tv,responseInfo.dateTime);
        findTextView(R.id.address_select_tv,responseInfo.addressList);
        findTextView(R.id.detail_address_et,responseInfo.detailedAddress);
        findTextView(R.id.fangshi_et,responseInfo.mode);
        findTextView(R.id.hiddenDanger_et,responseInfo.hiddenDanger);
        findTextView(R.id.remark_et,responseInfo.remark);

        String processingResults = responseInfo.processingResults;
        // Only the exact string "1" checks the error button; any other value, including null,
        // checks the normal button.
        if ("1".equals(processingResults)) {
            errRb.setChecked(true);
        } else {
            normalRb.setChecked(true);
        }

        initPicListView(responseInfo);
    }

    private void initPicListView(CoordinationRecordGetInfoBean.DataDTO responseInfo) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(gridLayoutManager);

        mLocalMediaList.clear();
        // An empty LocalMedia always goes first, so the documents fill this list from index 1
        // while the adapter's list starts at 0.
        LocalMedia localMedia = new LocalMedia();
        mLocalMediaList.add(localMedia);

        if (responseInfo!=null && responseInfo.docList!=null && responseInfo.docList.size() > 0) {

            for (CoordinationRecordGetInfoBean.DataDTO.DocListDTO dataBean : responseInfo.docList) {
                if (dataBean != null) {
                    LocalMedia media = new LocalMedia();
                    media.setRealPath(dataBean.docUrl);
                    media.setPath(dataBean.docUrl);
                    media.setFileName(dataBean.docName);
                    mLocalMediaList.add(media);
                }
            }
        }
        // The grid adapter is given docList itself rather than mLocalMediaList, so grid positions
        // match docList indexes.
        PicXieyiAdapter picListAdapter = new PicXieyiAdapter(R.layout.layout_pic_show_item,
                responseInfo.docList == null ? new ArrayList<>() : responseInfo.docList);
        picListRecyclerView.setAdapter(picListAdapter);
        picListAdapter.notifyDataSetChanged();
        // 进行查看大图片
        List<String> urlList = new ArrayList<>();
        if (responseInfo.docList != null) {
            for (int i=0; i<responseInfo.docList.size(); i++) {
                urlList.add(responseInfo.docList.get(i).docUrl);
            }
        } else {
            // With no document list the method returns here, so the grid gets no click listener.
            return;
        }
        picListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            intent.putExtra("dataBean", (Serializable) urlList);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });

    }
}
