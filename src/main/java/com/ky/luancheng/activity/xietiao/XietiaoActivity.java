/*
 * Lists the record types fetched from the server as tappable rows. initData requests
 * /appApi/coordinationRecord/type; on HTTP 200 with body code 200 the parsed rows go to
 * initCheckListResult, which rebuilds the check_list_ll container with one CheckItemView per row,
 * each opening XietiaoEditActivity for its own row. Body codes 401 or 502 call autoPwdLogin, and
 * other failures show a server-error toast.
 */
package com.ky.luancheng.activity.xietiao;

import android.util.Log;
import android.widget.LinearLayout;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.CoordinationRecordTypeBean;
import com.ky.luancheng.ui.CheckItemView;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class XietiaoActivity extends BaseActivity {
    /**
     * Container for the generated rows; bound in initView and emptied at the start of each
     * rebuild.
     */
    private LinearLayout checkListViewGroup;

    @Override
    protected void initView() {
        checkListViewGroup = (LinearLayout) findView(R.id.check_list_ll);
        findTextView(R.id.page_title_tv, "上传协调记录");
        findView(R.id.back_iv, v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        coordinationRecord();
    }

    private void coordinationRecord() {
        // Failures only log and toast, so whatever rows were already shown stay as they were.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/coordinationRecord/type", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("getProjectList", "onFailure statusCode = " + i + ", responseString = " + responseString);
                ToastUtils.show("服务器异常，获取检测项目失败");
                Log.d("lhm", "getProjectList onFailure = " + responseString);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("getProjectList", "onSuccess statusCode = " + i + ", responseString = " + responseString);
                Log.d("lhm", "getProjectList onSuccess = " + responseString);
                if (i == 200) {
                    CoordinationRecordTypeBean coordinationRecordTypeBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CoordinationRecordTypeBean.class);
                    // Only a body code of 200 fills the list; rows may be null or empty, which
                    // initCheckListResult handles.
                    if (coordinationRecordTypeBean != null && coordinationRecordTypeBean.code == 200) {
                        initCheckListResult(coordinationRecordTypeBean.rows);

                    } else {
                        // 401 or 502 in the body hand off to autoPwdLogin instead of showing an
                        // error.
                        if (coordinationRecordTypeBean != null && (coordinationRecordTypeBean.code == 401 || coordinationRecordTypeBean.code == 502)) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            ToastUtils.show("服务器异常，获取检测项目失败");
                        }
                    }
                } else {
                    ToastUtils.show("服务器异常，获取检测项目失败");
                }
            }
        });
    }

    private void initCheckListResult(List<CoordinationRecordTypeBean.RowsDTO> rows) {
        // Cleared first so repeated calls do not stack duplicate rows, and so a null or empty
        // result leaves the list blank.
        checkListViewGroup.removeAllViews();

        if (rows == null || rows.isEmpty()) {
            return;
        }

        for (int i = 0; i < rows.size(); i++) {
            // rowsDTO is a fresh local on each pass, so each click lambda captures its own row
            // rather than the last one.
            CoordinationRecordTypeBean.RowsDTO rowsDTO = rows.get(i);
            CheckItemView checkItemView = new CheckItemView(this);
            checkItemView.setLabelTxt(rowsDTO.typeName);
            // Rows show a right arrow and hide the state text, marking them as entries that open
            // another screen.
            checkItemView.setShowArrowRightIv(true);
            checkItemView.setShowArrowStateTxt(false);
            // The activity itself is passed as the launching BaseActivity together with the row
            // that was tapped.
            checkItemView.setOnClickListener(v -> {
                // 跳转每一个检测项目的信息
                XietiaoEditActivity.toXietiaoEditActivity(this, rowsDTO);
            });
            checkListViewGroup.addView(checkItemView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xietiao;
    }
}
