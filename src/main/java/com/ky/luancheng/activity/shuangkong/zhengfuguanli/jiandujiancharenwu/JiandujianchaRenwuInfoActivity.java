/*
 * Shows the details of one supervision task, picked by the jdiTaskId extra, and lets the user go
 * on to the record screen. initData reads the id and calls getdata, which requests
 * checkTaskDetails and stores the parsed response in resp. A code-200 response is rendered by
 * setdata, which fills the header text views. When an inspection scope is present, setdata passes
 * it to initCheckListResult to build label/value rows. The submit button opens
 * JiandujianchaJiluActivity with resp.data once a response has been parsed; codes 401 and 502
 * start automatic password login, and a network failure shows a toast.
 */
package com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujiancharenwu;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jianchajilu.JiandujianchaJiluActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.shuangkong.CheckTaskDetailsBean;
import com.ky.luancheng.ui.TitleNameView;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.SystemUtil;
import com.ky.luancheng.utils.fuzhi.Fuzhi;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class JiandujianchaRenwuInfoActivity extends BaseActivity {

    private LinearLayout LlcheckList;
    private String jdiTaskId;
    /**
     * Header text views, found in initView and filled by setdata.
     */
    private TextView tvType,tvTable1Name,tvTable2Name,tvTime,tvStartTime,tvEndTime,tvMiaoshu;

    /**
     * The last parsed details response, which stays null until getdata parses one. The submit
     * button checks it, and the field is set whatever the response code is.
     */
    private CheckTaskDetailsBean resp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiandujiancha_renwu_info;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "监督检查任务详情");

        findView(R.id.back_iv, v-> {
            finish();
        });

        // Tapping before any response has been parsed does nothing. After that it passes resp.data
        // and uses request code 100.
        findView(R.id.tv_submit, v -> {

            if (resp != null) {
                Intent intent = new Intent(getCurActivity(), JiandujianchaJiluActivity.class);
                intent.putExtra("resp",resp.data);
                startActivityForResult(intent,100);

            }
        });

        tvTime= (TextView) findView(R.id.tv_time);
        tvType= (TextView) findView(R.id.tv_type);
        tvTable1Name= (TextView) findView(R.id.tv_table1_name);
        tvTable2Name= (TextView) findView(R.id.tv_table2_name);
        tvStartTime= (TextView) findView(R.id.tv_start_time);
        tvEndTime= (TextView) findView(R.id.tv_end_time);
        tvMiaoshu= (TextView) findView(R.id.tv_miaoshu);
        LlcheckList= (LinearLayout) findView(R.id.check_list_ll);
    }

    /**
     * Sends the task id as the only parameter. Unlike the list screen, it has no login, network or
     * in-flight check, so every call sends a request.
     */
    private void getdata() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("jdiTaskId",jdiTaskId);
        Log.e("postzhiweiid: ",SystemUtil.getIMEI(getApplicationContext())+",,"+MMKVUtil.getInstance().readStringFromMMKV("phoneCode",""));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/checkTaskDetails", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.d("lhm", "requestDeptByCompanyInfo fail = " + s);
                ToastUtils.show("获取任务详情失败，请稍后重试");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
                Log.d("lhm", "CHECKTASKDETAILS success= " + responseString);
                // resp is replaced before the code is checked, so the field keeps the newest
                // response even when its code is not 200.
                resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CheckTaskDetailsBean.class);
                if (resp!=null&&resp.code==200) {
                    setdata(resp.data);
                }
                else if (resp != null && (resp.code == 401 || resp.code == 502)) {
                    // Starts automatic login without retrying this request, so the details stay
                    // blank until the screen is reopened.
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }

            }
        });

    }

    /**
     * The parameter named resp is the data part and hides the field of the same name. The time
     * range is shown as start and end joined by " - ", the task status goes through Fuzhi for both
     * the background and the text, and an empty description becomes "".
     */
    private void setdata(CheckTaskDetailsBean.DataDTO resp) {
        tvTime.setText(resp.jdiStartTime+" - "+resp.jdiEndTime);
        Fuzhi.setTaskStatusBackgroundResource(tvType,resp.taskStatus);
        tvType.setText(Fuzhi.gettaskStatus(resp.taskStatus));
        tvTable2Name.setText(Fuzhi.gettaskType(resp.taskType));
        tvTable1Name.setText(resp.taskName);
        tvStartTime.setText(resp.jdiStartTime);
        tvEndTime.setText(resp.jdiEndTime);
        tvMiaoshu.setText(TextUtils.isEmpty(resp.taskDescription) ? "" : resp.taskDescription);
        // Without an inspection scope the method returns early, so any check-list rows already in
        // the container are left in place.
        if (resp.jdInspectionScope==null){
            return;
        }
        initCheckListResult(resp.jdInspectionScope);
    }


    /**
     * Builds 18 rows in a fixed order. Each even index shows a check method mapped through
     * Fuzhi.getcountyCheckMethod, and the odd index after it shows the matching parameter string
     * exactly as the server sent it. For example, i=0 and i=1 are the district method and the
     * district parameters. The first eight rows cover area levels, and the last ten cover
     * inspection objects at each level.
     */
    private void initCheckListResult(CheckTaskDetailsBean.DataDTO.JdInspectionScopeDTO resp) {
        // Clearing first keeps the rows from doubling if setdata runs again.
        LlcheckList.removeAllViews();
        TitleNameView view;
        // Every index from 0 to 17 has a case. Raising the bound without adding cases would create
        // views that are never added.
        for (int i=0;i<18;i++){

               // Each row gets its own new TitleNameView, because one view cannot be added to the
               // container twice.
               view = new TitleNameView(this);
               switch (i){
                   case 0:
                       view.setLabelTxt("各地市抽查县区方式");
                       view.setStateTxt(Fuzhi.getcountyCheckMethod(resp.districtCheckMethod));
                       LlcheckList.addView(view);
                       break;
                   case 1:
                       view.setLabelTxt("各地市抽查县区参数");
                       view.setStateTxt(resp.districtCheckParams);
                       LlcheckList.addView(view);
                       break;
                   case 2:
                       view.setLabelTxt("各县区抽查乡镇方式");
                       view.setStateTxt(Fuzhi.getcountyCheckMethod(resp.countyCheckMethod));
                       LlcheckList.addView(view);
                       break;
                   case 3:
                       view.setLabelTxt("各县区抽查乡镇参数");
                       view.setStateTxt(resp.countyCheckParams);
                       LlcheckList.addView(view);
                       break;
                   case 4:
                       view.setLabelTxt("各乡镇抽查村方式");
                       view.setStateTxt(Fuzhi.getcountyCheckMethod(resp.townCheckMethod));
                       LlcheckList.addView(view);
                       break;
                   case 5:
                       view.setLabelTxt("各乡镇抽查村参数");
                       view.setStateTxt(resp.townCheckParams);
                       LlcheckList.addView(view);
                       break;
                   case 6:
                       view.setLabelTxt("各县区抽查小区方式");
                       view.setStateTxt(Fuzhi.getcountyCheckMethod(resp.countyCommunityCheckMethod));
                       LlcheckList.addView(view);
                       break;
                   case 7:
                       view.setLabelTxt("各县区抽查小区参数");
                       view.setStateTxt(resp.countyCommunityCheckParams);
                       LlcheckList.addView(view);
                       break;
                   case 8:
                       view.setLabelTxt("各地市抽查检查对象方式");
                       view.setStateTxt(Fuzhi.getcountyCheckMethod(resp.districtInspectionMethod));
                       LlcheckList.addView(view);
                       break;
                   case 9:
                       view.setLabelTxt("各地市抽查检查对象参数");
                       view.setStateTxt(resp.districtInspectionParams);
                       LlcheckList.addView(view);
                       break;
                   case 10:
                       view.setLabelTxt("每县区抽查检查对象方式");
                       view.setStateTxt(Fuzhi.getcountyCheckMethod(resp.countyInspectionMethod));
                       LlcheckList.addView(view);
                       break;
                   case 11:
                       view.setLabelTxt("每县区抽查检查对象参数");
                       view.setStateTxt(resp.countyInspectionParams);
                       LlcheckList.addView(view);
                       break;
                   case 12:
                       view.setLabelTxt("每乡镇抽查检查对象方式");
                       view.setStateTxt(Fuzhi.getcountyCheckMethod(resp.townInspectionMethod));
                       LlcheckList.addView(view);
                       break;
                   case 13:
                       view.setLabelTxt("每乡镇抽查检查对象参数");
                       view.setStateTxt(resp.townInspectionParams);
                       LlcheckList.addView(view);
                       break;
                   case 14:
                       view.setLabelTxt("每村抽查检查对象方式");
                       view.setStateTxt(Fuzhi.getcountyCheckMethod(resp.villageInspectionMethod));
                       LlcheckList.addView(view);
                       break;
                   case 15:
                       view.setLabelTxt("每村抽查检查对象参数");
                       view.setStateTxt(resp.villageInspectionParams);
                       LlcheckList.addView(view);
                       break;
                   case 16:
                       view.setLabelTxt("每小区抽查检查对象方式");
                       view.setStateTxt(Fuzhi.getcountyCheckMethod(resp.communityInspectionMethod));
                       LlcheckList.addView(view);
                       break;
                   case 17:
                       view.setLabelTxt("每小区抽查检查对象参数");
                       view.setStateTxt(resp.communityInspectionParams);
                       LlcheckList.addView(view);
                       break;



               }
        }
    }

    @Override
    protected void initData() {
        // The id is read before getdata because the request sends it as its only parameter.
        jdiTaskId = getIntent().getStringExtra("jdiTaskId");
        getdata();
    }
}
