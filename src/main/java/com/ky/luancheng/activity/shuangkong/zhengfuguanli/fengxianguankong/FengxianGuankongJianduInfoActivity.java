/*
 * Shows one risk-control record, fetched by the id passed in the launching intent, and lets the
 * user record a supervision verdict on it. initView reads that id, starts the detail request and
 * wires the views. The detail callback fills the views and stores the record id and current
 * supervision status; the submit handler later checks both and sends them. Choosing "通过" sets
 * status "1" and hides the rejection-reason field, while the other choice sets "0" and shows it. A
 * successful submission returns RESULT_OK to the caller and closes the screen, and 401 or 502
 * replies trigger an automatic password re-login.
 */
package com.ky.luancheng.activity.shuangkong.zhengfuguanli.fengxianguankong;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.shuangkong.RiskManagementDetailsBean;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.fuzhi.Fuzhi;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
风险监督
 */
public class FengxianGuankongJianduInfoActivity extends BaseActivity {

    /**
     * Grid of the record's image URLs, four per row, filled by shebeiduotu each time details load.
     */
    private RecyclerView picListRecyclerView;
    /**
     * Cleared and rebuilt on each detail load: one blank entry first, then one entry per image
     * path.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();

    private TextView edTitle;
    private TextView tvDengji;
    private TextView tvAddress;
    private TextView etRemark;
    private TextView tvZerenren;
    private TextView cuosiEt;
    private TextView tvGuankongzhuangtai;

    /**
     * Copied from the detail response in setdata; submit does not send either value.
     */
    private String controlStatus = "";
    private String controlDate = "";
    private LinearLayout ly1;
    TextView tvJianduzhuangtai;
    EditText jianduEt;
    /**
     * Supervision code sent on submit: "1" for pass, "0" for reject. It starts empty and is
     * overwritten by the server value in setdata and by the picker. An empty value or "2" blocks
     * submission.
     */
    String supervisionStatus = "";
    /**
     * Record id from the detail response; submission is refused while it is null or empty, that
     * is, until a detail reply with code 200 has been applied.
     */
    private String id;

    /**
     * Taken from the launching intent's "riskAssessmentId" extra and used only as the query
     * parameter of the detail request.
     */
    private String riskAssessmentId;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Read before the request starts, because getRiskassessmentdetails builds its query string
        // from this field.
        riskAssessmentId = getIntent().getStringExtra("riskAssessmentId");
        getRiskassessmentdetails();
        findView(R.id.back_iv, v -> finish());
        ly1 = findView(R.id.ly1);
        findTextView(R.id.page_title_tv, "风险管控");
        picListRecyclerView = findView(R.id.pic_list_view);
        GridLayoutManager manager = new GridLayoutManager(FengxianGuankongJianduInfoActivity.this, 4);
        picListRecyclerView.setLayoutManager(manager);

        edTitle = findView(R.id.ed_title);
        tvDengji = findView(R.id.tv_dengji);
        tvAddress = findView(R.id.tv_address);
        etRemark = findView(R.id.remark_et);
        tvZerenren = findView(R.id.tv_zerenren);
        cuosiEt = findView(R.id.cuosi_et);
        tvGuankongzhuangtai=findView(R.id.tv_guankongzhuangtai);
        jianduEt=findView(R.id.jiandu_et);


        // Tapping the status hides the keyboard and opens a two-option picker; cancelling leaves
        // status and views unchanged.
        tvJianduzhuangtai = findView(R.id.tv_jianduzhuangtai, v -> {
            YincangJianpan.yinchangjianpan(FengxianGuankongJianduInfoActivity.this.getCurActivity(), ly1);
            List<String> list = new ArrayList<>();
            list.add("通过");
            list.add("驳回");
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, list, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String result) {
                    tvJianduzhuangtai.setText(result);

                    // Example: picking "驳回" sets "0" and shows the reason field, which the submit
                    // check then requires to be non-empty.
                    if (result.equals("通过")) {
                        supervisionStatus = "1";
                        jianduEt.setVisibility(View.GONE);
                    } else {
                        supervisionStatus = "0";
                        jianduEt.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        });

        findView(R.id.tv_submit, v -> {
            YincangJianpan.yinchangjianpan(FengxianGuankongJianduInfoActivity.this.getCurActivity(), ly1);
            // Checks run in order: a status is chosen, a rejection has a reason, and details have
            // loaded. The first failure shows a toast and stops. A status of "2", which setdata
            // may copy from the server, counts as not chosen.
            if(TextUtils.isNullorEmpty(supervisionStatus)||"2".equals(supervisionStatus)){
                ToastUtils.show("请选择监督状态");
                return;
            }if("0".equals(supervisionStatus)&&TextUtils.isNullorEmpty(jianduEt.getText().toString())){
                ToastUtils.show("请输入驳回原因");
                return;
            }
            if (TextUtils.isNullorEmpty(id)) {
                ToastUtils.show("获取详情失败");
                return;
            }

            // Without a network connection the tap does nothing further; otherwise the loading
            // dialog stays up until one of submit's callbacks hides it.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(FengxianGuankongJianduInfoActivity.this, "");
                submit();
            }
        });
    }

    /*
    获取风险管控详情
     */
    private void getRiskassessmentdetails() {
        // GET request with riskAssessmentId appended as the query string; the body is parsed with
        // Gson into the details bean.
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/riskManagementDetailszhengwu", "riskAssessmentId=" + riskAssessmentId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getCheckLine onSuccess = " + responseString);
                RiskManagementDetailsBean resultDto = new Gson().fromJson(responseString, RiskManagementDetailsBean.class);
                // Only code 200 fills the screen. For 401 or 502 a re-login starts, and any other
                // code or a null parse leaves the views unfilled without a message.
                if (resultDto != null && resultDto.code == 200) {
                    setdata(resultDto);

                } else if (resultDto != null && (resultDto.code == 401 || resultDto.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Transport failure only shows a toast, so id stays unset and submission remains
                // blocked.
                ToastUtils.show("获取详情失败");
            }
        });
    }

    /*
    提交
     */
    private void submit() {
        JSONObject object = new JSONObject();
        try {
            // The trimmed field text is sent for either verdict. With status "1" the field is
            // hidden, but any text it holds, such as a prefilled earlier reason, is still sent.
            object.put("reasonForRejection",TextUtils.isNullorEmpty(jianduEt.getText().toString().trim())?"":jianduEt.getText().toString().trim());
            object.put("supervisionStatus", supervisionStatus);
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncHttpUtils.getInstance().postJson(FengxianGuankongJianduInfoActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/riskControlAuditzhengwu", object, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("提交失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                // The dialog is hidden before the result is examined, so it closes on every reply.
                // The server's msg is shown for any parsed reply, whatever its code.
                BaseBean resultDto = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (resultDto != null) {
                    ToastUtils.show(resultDto.msg);
                    if (resultDto.code == 200) {
                        // RESULT_OK tells the launching screen that the verdict was saved.
                        setResult(RESULT_OK);
                        finish();
                    } else if (resultDto.code == 401 || resultDto.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(FengxianGuankongJianduInfoActivity.this.getApplicationContext());
                    }
                }
            }
        });
    }

    private void setdata(RiskManagementDetailsBean databean) {
        // Setting id here is what allows the submit handler to proceed.
        id=databean.data.id;
        shebeiduotu(databean);
        edTitle.setText(databean.data.riskName);


        // Preloading the server status means a record already marked "1" or "0" can be resubmitted
        // without opening the picker.
        supervisionStatus = databean.data.supervisionStatus;
        tvJianduzhuangtai.setText(Fuzhi.getsupervisionStatus(databean.data.supervisionStatus));
        controlStatus = databean.data.controlStatus;
        tvGuankongzhuangtai.setText(Fuzhi.getcontrolStatus(databean.data.controlStatus));
        // The reason field is hidden for "1" and "2" and shown for "0", empty or any other value;
        // for example, "2" hides it.
        if("1".equals(supervisionStatus=databean.data.supervisionStatus)||"2".equals(supervisionStatus=databean.data.supervisionStatus)){
            jianduEt.setVisibility(View.GONE);
        }else{
            jianduEt.setVisibility(View.VISIBLE);
        }
        cuosiEt.setText(TextUtils.isNullorEmpty(databean.data.controlMeasures) ? "" : databean.data.controlMeasures);
        tvDengji.setText(Fuzhi.getriskLevel(databean.data.riskLevel));
        tvAddress.setText(databean.data.location);
        etRemark.setText(databean.data.reason);
        tvZerenren.setText(databean.data.responsiblePersonName);
        controlDate = databean.data.controlDate;
        // Prefills an earlier rejection reason, so resubmitting a rejection keeps it unless it is
        // edited.
        jianduEt.setText(!TextUtils.isNullorEmpty(databean.data.reasonForRejection)?databean.data.reasonForRejection:"");



    }

    private void shebeiduotu(RiskManagementDetailsBean databean) {
        // image holds comma-separated paths. For example, "a.jpg,b.jpg" gives two grid items, and
        // null or empty gives none.
        String[] split = TextUtils.isNullorEmpty(databean.data.image) ? new String[]{} : databean.data.image.split(",");

        List<String> urllist = new ArrayList<>();
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        for (int i = 0; i < split.length; i++) {
            urllist.add(split[i]);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setRealPath(split[i]);
            localMedia.setPath(split[i]);
            localMedia.setCompressPath(split[i]);
            localMedia.setFileName(split[i]);
            mLocalMediaList.add(localMedia);
        }
        // The adapter is built from urllist only, not from mLocalMediaList.
        PicShowStringAdapter picShowAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item,
                urllist);
        picListRecyclerView.setAdapter(picShowAdapter);
        picShowAdapter.notifyDataSetChanged();
        //item点击事件
        picShowAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = picShowAdapter.getItem(position);
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            intent.putExtra("dataBean", (Serializable) urllist);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });

    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity; initView looks up every view id it uses in this layout.
        return R.layout.activity_fengxian_guangkong_info_jiandu;
    }
}
