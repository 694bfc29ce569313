/*
 * Shows one risk assessment, loaded by the "riskAssessmentId" intent extra, and lets the user
 * record whether its control is postponed, its control status and its control measures, then posts
 * them back. initView binds the views and starts the details request. On success setdata fills the
 * views and copies the server's shouldItBePostponed, controlStatus and extensionDate into fields;
 * it also sets shouci from whether a postponement choice already exists. The status, postponement
 * and date pickers read and write those same fields and toggle three panels. The submit button
 * then checks them along the same shouci and postponement branches before submit builds the JSON
 * body, and a successful submit returns RESULT_OK and closes the screen.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.guankong;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicShowAdapter;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.address.AddressBaiduBean;
import com.ky.luancheng.model.shuangkong.ChooseAResponsiblePersonBean;
import com.ky.luancheng.model.shuangkong.RiskManagementDetailsBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FengxianGuankongInfoActivity extends BaseActivity {
    private LinearLayout ly1;
    private PicShowAdapter picAddAdapter;
    private RecyclerView picListRecyclerView;
    private boolean granted;
    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    private TextView tvDengji;
    private String address = "";
    private String areaAddressCode = "";
    private String addressfour = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
    private String countrysideCode = "";
    private String villageCode = "";
    private String resultnew = "";
    private List<String> fengxiandengjiList = new ArrayList<>();
    private List<String> fengxiandengjiPosList = new ArrayList<>();
    private String riskLevel = "";
    private String responsiblePerson = "";
    List<String> zerenrenlist = new ArrayList<>();
    private ChooseAResponsiblePersonBean chooseAResponsiblePersonBean;
    private int mCurUploadImgIndex = 0;
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private String image = "";
    private String riskAssessmentId;
    private TextView edTitle;
    private TextView tvAddress;
    private TextView etRemark;
    private TextView tvYanqiTime;
    LinearLayout llShifouyanqiTime;
    private TextView tvZerenren;
    private TextView tvGuankongTime;
    private EditText cuosiEt;
    private TextView buhuiTv;
    private LinearLayout llBohuiyunyin;
    private TextView tvJianduType;
    private TextView tvYanqi;
    /**
     * Server-side record id from the details response; submit echoes it in every request body.
     */
    private String id;
    LinearLayout llGuankonginfo;
    LinearLayout llGuankongtype;
    TextView tvGuankongzhuangtai;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fengxian_guangkong_info;
    }
    @Override
    protected void initView() {
         // Read before the details request below, because that request puts this value straight
         // into its query string.
         riskAssessmentId = getIntent().getStringExtra("riskAssessmentId");
        granted = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);

        // The request is issued before the views below are looked up, and setdata, run from its
        // callback, writes into those views.
        getRiskassessmentdetails();
        findView(R.id.back_iv, v -> finish());
        ly1 = findView(R.id.ly1);
        fengxiandengjiList = Arrays.asList(getResources().getStringArray(R.array.fengxiandengji));
        fengxiandengjiPosList = Arrays.asList(getResources().getStringArray(R.array.fengxiandengjipos));
        findTextView(R.id.page_title_tv, "风险管控");
        picListRecyclerView = findView(R.id.pic_list_view);
        // Images from the details response are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(manager);
        edTitle = findView(R.id.ed_title);
        tvDengji = findView(R.id.tv_dengji);
        tvAddress = findView(R.id.tv_address);
        etRemark = findView(R.id.remark_et);
        llShifouyanqiTime = findView(R.id.ll_shifouyanqi_time);
        // The postponement-date row starts hidden; setdata or the pickers decide when it appears.
        llShifouyanqiTime.setVisibility(View.GONE);
        llGuankonginfo = findView(R.id.ll_guankonginfo);
        llGuankongtype = findView(R.id.ll_guankongtype);
        tvZerenren = findView(R.id.tv_zerenren);
        buhuiTv = findView(R.id.buhui_tv);
        tvJianduType = findView(R.id.tv_jiandu_type);
        llBohuiyunyin = findView(R.id.ll_bohuiyunyin);
        tvGuankongTime = findView(R.id.tv_guankong_time);
        cuosiEt = findView(R.id.cuosi_et);
        // The status picker's options depend on shared state. With shouci true, postponement "0"
        // offers only partial and full control, "1" offers all three, and any other value (such as
        // empty) offers an empty list. With shouci false, all three are offered only while the
        // server's original status is "1"; otherwise only partial and full control are offered.
        tvGuankongzhuangtai=findView(R.id.tv_guankongzhuangtai,v->{
            YincangJianpan.yinchangjianpan(getCurActivity(),ly1);
            List<String> list=new ArrayList<>();
            list.add("未管控");
            list.add("部分管控");
            list.add("已管控");


            List<String> list1=new ArrayList<>();
            list1.add("部分管控");
            list1.add("已管控");

            List<String> list2=new ArrayList<>();


            if(shouci){
                if(!shouldItBePostponed.equals("0")){
                    if (!shouldItBePostponed.equals("1")){
                        list=list2;
                    }
                }else {
                    list=list1;
                }
            }else {
                if(!controlStatusold.equals("1")){
                    list=list1;
                }
            }

            AddressRegionSelectUtils.getInstance().showCheckSelect(this, list, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String result) {
                    // The chosen text is mapped to the status code that submit sends: not
                    // controlled is "1", partial is "2", controlled is "3". Only "not controlled"
                    // shows the date row and hides the measures panel.
                    tvGuankongzhuangtai.setText(result);


                    if (result.equals("部分管控")){
                        llShifouyanqiTime.setVisibility(View.GONE);
                        llGuankongtype.setVisibility(View.VISIBLE);
                        llGuankonginfo.setVisibility(View.VISIBLE);
                                               controlStatus="2";
                    }else if (result.equals("已管控")){
                        controlStatus="3";
                        llShifouyanqiTime.setVisibility(View.GONE);
                        llGuankongtype.setVisibility(View.VISIBLE);
                        llGuankonginfo.setVisibility(View.VISIBLE);
                    }else if (result.equals("未管控")){
                        controlStatus="1";
                        llShifouyanqiTime.setVisibility(View.VISIBLE);
                        llGuankongtype.setVisibility(View.VISIBLE);
                        llGuankonginfo.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        });
        // Postponement picker. setdata disables this view when the server already holds a
        // postponement choice, so in practice it is used only when shouci is true.
        tvYanqi=findView(R.id.tv_yanqi,v->{
            YincangJianpan.yinchangjianpan(getCurActivity(),ly1);
            List<String> list=new ArrayList<>();
            list.add("是");
            list.add("否");
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, list, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String result) {
                    tvYanqi.setText(result);
                    if (result.equals("否")){
                        // "否" records "0" and opens the status and measures panels.
                        shouldItBePostponed="0";
                        llGuankongtype.setVisibility(View.VISIBLE);
                        llGuankonginfo.setVisibility(View.VISIBLE);
                        llShifouyanqiTime.setVisibility(View.GONE);
                        // Clearing the date keeps a date picked earlier from being sent later as
                        // extensionDate.
                        tvYanqiTime.setText("");
                    }else {
                        // "是" records "1", hides both panels and shows the date row until a date
                        // is picked.
                        shouldItBePostponed="1";
                        llGuankongtype.setVisibility(View.GONE);
                        llGuankonginfo.setVisibility(View.GONE);
                        llShifouyanqiTime.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        });
        // controlDate, loaded from the server, is handed to the date picker. The picked date is
        // written to the text view, which is where submit and the checks below read it.
        tvYanqiTime=findView(R.id.tv_yanqi_time, v->{
            AddressRegionSelectUtils.getInstance().showTimePickernowxia(this, controlDate, (date, v1) -> {
                tvYanqiTime.setText(TimeUtil.getYmdHmsTimeFromDatenian(date));
                if (!shouci){
                    if (shouldItBePostponed.equals("1")){
                        // On a return visit with postponement "1", picking a date different from
                        // the stored extensionDate hides both panels, so only the new date is
                        // edited. Picking the same date shows the measures panel again.
                        if (!extensionDate.equals(tvYanqiTime.getText().toString().trim())){
                            llGuankongtype.setVisibility(View.GONE);
                            llGuankonginfo.setVisibility(View.GONE);
                        }else {
                            llGuankonginfo.setVisibility(View.VISIBLE);
                        }
                    }else {
                        llGuankonginfo.setVisibility(View.VISIBLE);
                    }
                }else {
                    llGuankonginfo.setVisibility(View.VISIBLE);
                }
            });
        });
        // Submit checks differ by shouci and postponement. First visit, "1": a date is required.
        // First visit, "0": the status must not be "1" and measures are required. Return visit,
        // "0": measures are required. Return visit, "1" with status "1": a stored extensionDate
        // must not be re-sent unchanged. Return visit, "1" with any other status: measures are
        // required.
        findView(R.id.tv_submit, v->{
            YincangJianpan.yinchangjianpan(getCurActivity(),ly1);
            // Catches a first visit where the server returned no postponement value and the user
            // has not yet used the postponement picker.
            if (TextUtils.isNullorEmpty(shouldItBePostponed)){
                ToastUtils.show("请选择是否延期");
                return;
            }
            if(shouci){
                if (shouldItBePostponed.equals("1")){
                    if (TextUtils.isNullorEmpty(tvYanqiTime.getText().toString().trim())){
                        ToastUtils.show("请选择延期时间");
                        return;
                    }else {
                        submit();
                    }
                }else if (shouldItBePostponed.equals("0")){
                    if (controlStatus.equals("1")){
                        ToastUtils.show("请选择整改状态");
                        return;
                    }
                    if (TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())){
                        ToastUtils.show("请填写整改措施");
                        return;
                    }
                    // The request is sent only when a network connection is reported. The loading
                    // dialog opened here is closed by either callback in submit.
                    if (ZyUtils.getInstance().isNetConnected()) {
                        ZyUtils.getInstance().showLoadingDialog(this, "");
                        submit();
                    }
                }
            }else {
                if (shouldItBePostponed.equals("0")){
                    if (TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())){
                        ToastUtils.show("请填写整改措施");
                        return;
                    }
                    if (ZyUtils.getInstance().isNetConnected()) {
                        ZyUtils.getInstance().showLoadingDialog(this, "");
                        submit();
                    }
                }else if (shouldItBePostponed.equals("1")){
                    if (controlStatus.equals("1")){
                        if (!TextUtils.isNullorEmpty(extensionDate)){
                            // Example: with a stored extensionDate equal to the text in the date
                            // view, the user is asked to pick a new date and nothing is sent.
                            if (extensionDate.equals(tvYanqiTime.getText().toString().trim())){
                                ToastUtils.show("请重新选择延期时间");
                                return;
                            }else {
                                submit();
                            }
                        }else {
                            submit();
                        }
                    }else {
                        if (TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())){
                            ToastUtils.show("请填写整改措施");
                            return;
                        }
                        if (ZyUtils.getInstance().isNetConnected()) {
                            ZyUtils.getInstance().showLoadingDialog(this, "");
                            submit();
                        }
                    }

                }

            }


        });
    }
    /**
     * GET request with the id as a query string. A code of 200 fills the screen through setdata,
     * 401 or 502 triggers autoPwdLogin, and any other code leaves the screen unfilled without a
     * message. A transport failure shows a toast.
     */
    private void getRiskassessmentdetails() {

        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/riskManagementDetails", "riskAssessmentId=" + riskAssessmentId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getCheckLine onSuccess = " + responseString);

                // Gson maps the whole response onto RiskManagementDetailsBean, and the code fields
                // are read from that result.
                RiskManagementDetailsBean databean = new Gson().fromJson(responseString, RiskManagementDetailsBean.class);
                if (databean != null && databean.code == 200) {
                    setdata( databean);
                } else if (databean != null && (databean.code == 401 || databean.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("获取详情失败");
            }
        });
    }

    /**
     * Builds one of two body shapes. The postponed shape carries shouldItBePostponed,
     * extensionDate, controlStatus and id; the measures shape carries shouldItBePostponed,
     * controlMeasures, controlStatus and id. With shouci true the choice follows
     * shouldItBePostponed == "1"; otherwise it follows controlStatus == "1". Example: a return
     * visit with postponement "1" and status changed to "3" sends controlMeasures. Empty inputs
     * are sent as "".
     */
    private void submit() {
        JSONObject jsonObject1 = new JSONObject();
        if (shouci){
            if (shouldItBePostponed.equals("1")){
                try {
                    jsonObject1.put("shouldItBePostponed", shouldItBePostponed);
                    jsonObject1.put("extensionDate", !TextUtils.isNullorEmpty(tvYanqiTime.getText().toString().trim()) ? tvYanqiTime.getText().toString().trim() : "");
                    jsonObject1.put("controlStatus", controlStatus);
                    jsonObject1.put("id", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    jsonObject1.put("shouldItBePostponed", shouldItBePostponed);
                    jsonObject1.put("controlMeasures", !TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim()) ? cuosiEt.getText().toString().trim() : "");
                    jsonObject1.put("controlStatus", controlStatus);

                    jsonObject1.put("id", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            if (!shouci){
                if (controlStatus.equals("1")){
                    try {
                        jsonObject1.put("shouldItBePostponed", shouldItBePostponed);
                        jsonObject1.put("extensionDate", !TextUtils.isNullorEmpty(tvYanqiTime.getText().toString().trim()) ? tvYanqiTime.getText().toString().trim() : "");
                        jsonObject1.put("controlStatus", controlStatus);
                        jsonObject1.put("id", id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        jsonObject1.put("shouldItBePostponed", shouldItBePostponed);
                        jsonObject1.put("controlMeasures", !TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim()) ? cuosiEt.getText().toString().trim() : "");
                        jsonObject1.put("controlStatus", controlStatus);

                        jsonObject1.put("id", id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Log.e("lhm", "SECURITYINSPECTIONAN = " + jsonObject1.toString());
        // Any parsed response has its msg shown as a toast. Code 200 sets RESULT_OK and finishes,
        // and 401 or 502 triggers autoPwdLogin. The loading dialog is hidden on both success and
        // failure.
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/riskControlSubmission", jsonObject1, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("提交失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (baseBean != null) {
                    ToastUtils.show(baseBean.msg);
                    if (baseBean.code == 200) {
                        setResult(RESULT_OK);
                        finish();

                    } else if (baseBean.code == 401 || baseBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                    }
                }
            }
        });
    }
    private String markerLatitude;
    private String markerLongitude;

    /**
     * Copies the server's state into the fields that the pickers and submit share, then sets panel
     * visibility and fills the read-only detail views.
     */
    private void setdata( RiskManagementDetailsBean databean) {
          shouldItBePostponed=databean.data.shouldItBePostponed;
        cuosiEt.setText(TextUtils.isNullorEmpty(databean.data.controlMeasures) ? "" : databean.data.controlMeasures);
        controlStatus=databean.data.controlStatus;
        // Kept separately so the status picker can still base its options on the original status
        // after the user changes controlStatus.
        controlStatusold=databean.data.controlStatus;
        if ("1".equals(databean.data.controlStatus)){
            tvGuankongzhuangtai.setText("未管控");
        }else if ("2".equals(databean.data.controlStatus)){
            tvGuankongzhuangtai.setText("部分管控");
        }else if ("3".equals(databean.data.controlStatus)){
            tvGuankongzhuangtai.setText("已管控");
        }

        // No stored postponement choice means a first visit. All three panels stay hidden until
        // the postponement picker is used.
        if (TextUtils.isNullorEmpty(shouldItBePostponed)){
            shouci=true;
            llShifouyanqiTime.setVisibility(View.GONE);
            llGuankongtype.setVisibility(View.GONE);
            llGuankonginfo.setVisibility(View.GONE);
        }else {
            shouci=false;
            // A stored postponement choice cannot be changed here.
            tvYanqi.setEnabled(false);
            if (shouldItBePostponed.equals("1")){
                tvYanqi.setText("是");
                // Postponed and still not controlled: the date row is shown for a new date and the
                // measures panel is hidden. Any other status shows measures instead of the date
                // row.
                if (controlStatus.equals("1")){
                    llShifouyanqiTime.setVisibility(View.VISIBLE);
                    llGuankonginfo.setVisibility(View.GONE);
                    llGuankongtype.setVisibility(View.VISIBLE);
                }else {
                    llShifouyanqiTime.setVisibility(View.GONE);
                    llGuankonginfo.setVisibility(View.VISIBLE);
                    llGuankongtype.setVisibility(View.VISIBLE);
                }
            }else if ("0".equals(shouldItBePostponed)){
                tvYanqi.setText("否");
                llShifouyanqiTime.setVisibility(View.GONE);
                llGuankongtype.setVisibility(View.VISIBLE);
                llGuankonginfo.setVisibility(View.VISIBLE);
            }
            tvYanqiTime.setText(databean.data.extensionDate);
        }
        // Stored for comparison against the date picked later, both in the date picker and in the
        // submit checks.
        extensionDate=databean.data.extensionDate;
       id=databean.data.id;
        markerLatitude=databean.data.latitude;
        markerLongitude=databean.data.longitude;
        shebeiduotu(databean);
        address=databean.data.location;
        responsiblePerson=databean.data.responsiblePerson;
        edTitle.setText(databean.data.riskName);
        riskLevel=databean.data.riskLevel;
        buhuiTv.setText(!TextUtils.isNullorEmpty(databean.data.reasonForRejection)?databean.data.reasonForRejection:"");

        // Supervision code "0" shows the rejection-reason row; "1" and "2" hide it. Other values
        // change neither view.
        if ("0".equals(databean.data.supervisionStatus)){
            tvJianduType.setText("驳回");
            llBohuiyunyin.setVisibility(View.VISIBLE);
        }else if ("1".equals(databean.data.supervisionStatus)){
            tvJianduType.setText("通过");
            llBohuiyunyin.setVisibility(View.GONE);
        }else if ("2".equals(databean.data.supervisionStatus)){
            tvJianduType.setText("待审核");
            llBohuiyunyin.setVisibility(View.GONE);
        }
        // Risk level codes "1" to "4" map to labels from lower to major risk; any other string
        // leaves the label unchanged.
        switch (databean.data.riskLevel) {
            case "1":
                tvDengji.setText("较低风险");
                break;
            case "2":
                tvDengji.setText("一般风险");
                break;
            case "3":
                tvDengji.setText("较大风险");
                break;
            case "4":
                tvDengji.setText("重大风险");
                break;
        }
        tvAddress.setText(databean.data.location);
        etRemark.setText(databean.data.reason);
        tvZerenren.setText(databean.data.responsiblePersonName);
        controlDate=databean.data.controlDate;
        tvGuankongTime.setText(databean.data.controlDate);
    }
    /**
     * Starts with one blank LocalMedia followed by one entry per image path; the adapter below is
     * given the plain path list instead.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    /**
     * Splits the comma-separated image field into paths; for example "a.jpg,b.jpg" gives two
     * thumbnails. An empty or null field gives an empty grid. Each path is copied into every path
     * field of its LocalMedia entry.
     */
    private void shebeiduotu(RiskManagementDetailsBean databean) {
        String[] strings= TextUtils.isNullorEmpty(databean.data.image )?new String[0]:databean.data.image.split(",");
        List<String> iamgelists=new ArrayList<>();
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        for (int h=0;h<strings.length;h++){
            iamgelists.add(strings[h]);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setRealPath(strings[h]);
            localMedia.setPath(strings[h]);
            localMedia.setCompressPath(strings[h]);
            localMedia.setFileName(strings[h]);
            mLocalMediaList.add(localMedia);
        }
        PicShowStringAdapter picShowStringAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, iamgelists);
        picListRecyclerView.setAdapter(picShowStringAdapter);
        picShowStringAdapter.notifyDataSetChanged();

        // A tap opens the zoom screen with the full path list and the tapped index, so the viewer
        // can start on that image.
        picShowStringAdapter.setOnItemClickListener((adapter1, view, position) -> {
            String picBean =picShowStringAdapter.getItem(position) ;
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            // ArrayList implements Serializable, so this cast succeeds for the list built above.
            intent.putExtra("dataBean", (Serializable) iamgelists);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });

    }
    /**
     * Nothing is loaded here; the details request is started from initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * "1" means postponed and "0" means not postponed. setdata replaces this default with the
     * server value, which may be empty on a first visit.
     */
    private String shouldItBePostponed="0";
    /**
     * Status code as sent to the server: "1" not controlled, "2" partial, "3" controlled.
     */
    String controlStatus="";
    /**
     * Control date from the server, shown in its own view and passed to the postponement-date
     * picker.
     */
    private String controlDate="";
    private String controlStatusold="";//服务器返回的初始管控状态，用于决定可选的管控状态
    private String extensionDate="";//最开始的延期时间
    private Boolean shouci=true;//判断是否为第一次选择延期
}
