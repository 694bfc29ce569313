/*
 * Shows one record's details, fetched by the hiddenId passed in the intent, and lets the user set
 * a supervision status (pass or reject, with a reason for reject), then posts it back. initView
 * starts the detail request and binds the views. setdata fills them and seeds supervisionStatus
 * and hiddenId from the server. The status picker overwrites supervisionStatus, and the submit
 * button validates it before submit() posts the JSON. A reply with code 200 returns RESULT_OK to
 * the caller and closes the screen. Image lists from the record are shown in two four-column grids
 * that open a zoom screen on tap.
 */
package com.ky.luancheng.activity.shuangkong.zhengfuguanli.yinhuanzhilijiandu;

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
import com.ky.luancheng.adapter.PicShowAdapter;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.shuangkong.ChooseAResponsiblePersonBean;
import com.ky.luancheng.model.shuangkong.DetailsOfHiddenDangerManagementBean;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YinhuanzhiliJianduInfoActivity extends BaseActivity {

    private RecyclerView picListRecyclerView;
    private RecyclerView picZhenggaiListRecyclerView;
    private PicShowAdapter picAddAdapter;
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    private String riskLevel = "",responsiblePerson = "";
    /**
     * Options for the status picker, loaded from a string array. Index 0 means pass ("1"); any
     * other index means reject ("2").
     */
    List<String> hegeorno = new ArrayList<>();

    private int mCurUploadImgIndex;
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private TextView tvAddress,tvYinhuanname;
    private TextView tvDengji;
    private TextView tvGuankongzhuangtai;
    private TextView tvJianduzhuangtai;
    private EditText jianduEt;
    private LinearLayout llBohuiyunyin;
    private TextView tvYanqi;
    private TextView tvYanqiTime;
    private TextView tvGuankongTime;
    private ChooseAResponsiblePersonBean chooseAResponsiblePersonBean;
    private TextView tvZerenren;
    private TextView edTitle;
    private TextView etRemark;
    private TextView tvZhenggaitype;
    private String image= "";
    /**
     * Empty until the detail arrives, then the server's value, then whatever the picker sets. At
     * submit, "0" counts as not chosen, "1" as pass and "2" as reject.
     */
    private String supervisionStatus = "";
    private TextView cuosiEt;
    private TextView tvJianduType;
    private String controlStatus = "";
    /**
     * Read from the intent for the detail query, replaced by the server's value in setdata, and
     * sent back in submit.
     */
    private String hiddenId;
    private String controlDate = "";
    private String id;
    private LinearLayout ly1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinhuanzhili_info_jiandu;
    }

    @Override
    protected void initView() {
        // Must be read before the request below, which puts it in the query string.
        hiddenId = getIntent().getStringExtra("hiddenId");
        hegeorno = Arrays.asList(getResources().getStringArray(R.array.hegeorno));
        // The request starts before the views are found. Its success path writes into the views
        // bound further down via setdata.
        getdetailsOfHiddenDangerManagement();
        findView(R.id.back_iv, v -> finish());
        // ly1 is the view handed to the keyboard-hiding helper before the picker opens or a submit
        // happens.
        ly1 = (LinearLayout) findView(R.id.ly1);
        findTextView(R.id.page_title_tv, "隐患治理");
        picListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(manager);
        edTitle = (TextView) findView(R.id.ed_title);
        tvDengji = (TextView) findView(R.id.tv_dengji);
        tvAddress = (TextView) findView(R.id.tv_address);
        tvYinhuanname = (TextView) findView(R.id.tv_yinhuanname);
        etRemark = (TextView) findView(R.id.remark_et);
        picZhenggaiListRecyclerView = (RecyclerView) findView(R.id.pic_zhenggai_list_view);
        GridLayoutManager manager1 = new GridLayoutManager(this, 4);
        picZhenggaiListRecyclerView.setLayoutManager(manager1);
        tvZerenren = (TextView) findView(R.id.tv_zerenren);
        tvZhenggaitype = (TextView) findView(R.id.tv_zhenggaitype);
        cuosiEt = (TextView) findView(R.id.cuosi_et);
        tvGuankongzhuangtai = (TextView) findView(R.id.tv_guankongzhuangtai);
        // Tapping the status row hides the keyboard first, then opens the picker.
        tvJianduzhuangtai = (TextView) findView(R.id.tv_jianduzhuangtai, v->{
            YincangJianpan.yinchangjianpan(getCurActivity(),ly1);
            showCheckSelect();
        });
        jianduEt = (EditText) findView(R.id.jiandu_et);
        findView(R.id.tv_submit, v->{
            YincangJianpan.yinchangjianpan(getCurActivity(),ly1);
            // Blocks submission while the status is "0". Any other value, including the initial
            // empty string, passes this check.
            if (supervisionStatus.equals("0")) {
                ToastUtils.show("请选择监督状态");
                return;
            }
            // A rejection ("2") requires a reason
            if (supervisionStatus.equals("1")) {

            } else if (supervisionStatus.equals("2")) {
                if (TextUtils.isNullorEmpty(jianduEt.getText().toString())) {
                    ToastUtils.show("请输入不合格原因");
                    return;
                }
            }
            // With no connection nothing is posted and this code shows no message. The loading
            // dialog opened next is hidden in both of submit's callbacks.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "");
                submit();
            }
        });
    }
    /**
     * Maps the picked index to a status code and toggles the reason field. For example, picking
     * index 1 shows the field and sets "2", while picking index 0 hides it and sets "1". Cancel
     * leaves both unchanged.
     */
    private void showCheckSelect() {
        AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, hegeorno, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(int ops, String result) {
                tvJianduzhuangtai.setText(result);
                if (ops == 0) {
                    jianduEt.setVisibility(View.GONE);
                    supervisionStatus = "1";
                } else {
                    jianduEt.setVisibility(View.VISIBLE);
                    supervisionStatus = "2";
                }
            }
        });

    }

    @Override
    protected void initData() {

    }
    private void getdetailsOfHiddenDangerManagement() {
        // GET with the query "hiddenId=<id>". Code 200 fills the screen; 401 or 502 triggers
        // automatic re-login with the activity. A null bean or any other code is ignored without a
        // message, and only a transport failure shows a toast.
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/detailsOfHiddenDangerManagementzhengwu", "hiddenId=" + hiddenId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("lhm", "getCheckLine onSuccess = " + s);
                DetailsOfHiddenDangerManagementBean databean = new Gson().fromJson(s, DetailsOfHiddenDangerManagementBean.class);
                if (databean != null) {
                    if (databean.code == 200) {
                        setdata(databean);
                    } else if (databean.code == 401 || databean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ToastUtils.show("获取详情失败");
            }
        });
    }
    /**
     * Posts three keys as JSON. remarks is the trimmed reason text, or "" when blank. Hiding the
     * field does not clear it, so a pass can still carry text loaded by setdata or typed earlier.
     */
    private void submit() {
        JSONObject map = new JSONObject();
        try {
            map.put("supervisionStatus", supervisionStatus);
            map.put("remarks", TextUtils.isNullorEmpty(jianduEt.getText().toString().trim()) ? "" : jianduEt.getText().toString().trim());
            map.put("hiddenId",hiddenId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("lhm","SECURITYINSPECTIONAN = "+map.toString());
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/supervisionAndAudit", map, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("提交失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm","SECURITYINSPECTIONAN = "+responseString);
                // The dialog is hidden only after parsing. Any non-null reply has its msg shown;
                // code 200 sets RESULT_OK and finishes, and 401 or 502 re-logs in using the
                // application context.
                BaseBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (bean != null) {
                    ToastUtils.show(bean.msg);
                    if (bean.code == 200) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (bean.code == 401 || bean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                    }

                }

            }
        });

    }

    /**
     * Seeds hiddenId and supervisionStatus from the server so a submit without touching the picker
     * resends the stored status. For example, a record with status "2" and remarks "x" shows the
     * mapped status text and the reason field visible with "x" in it; any other status hides the
     * field.
     */
    private void setdata(DetailsOfHiddenDangerManagementBean databean) {
        hiddenId = databean.data.hiddenId;
        shebeiduotu(databean);
        zhenggaiduotu(databean);
        supervisionStatus = databean.data.supervisionStatus;
        responsiblePerson = databean.data.responsiblePerson;
        edTitle.setText(databean.data.riskName);
        riskLevel = databean.data.riskLevel;
        tvYinhuanname.setText(databean.data.hazardName);
        cuosiEt.setText(TextUtils.isNullorEmpty(databean.data.rectificationMeasures) ? "" : databean.data.rectificationMeasures);
        tvZhenggaitype.setText(Fuzhi.getrectificationStatus(databean.data.rectificationStatus));
        tvDengji.setText(Fuzhi.getriskLevel(databean.data.riskLevel));
        tvAddress.setText(databean.data.location);
        etRemark.setText(databean.data.hazardReason);
        tvZerenren.setText(databean.data.responsiblePersonName);
        tvJianduzhuangtai.setText(Fuzhi.getyinhuansupervisionStatus(databean.data.supervisionStatus));
        jianduEt.setText(!TextUtils.isNullorEmpty(databean.data.remarks) ? databean.data.remarks : "");
        if (databean.data.supervisionStatus.equals("2")) {
            jianduEt.setVisibility(View.VISIBLE);
        } else {
            jianduEt.setVisibility(View.GONE);
        }
    }


    private void zhenggaiduotu(DetailsOfHiddenDangerManagementBean databean) {
        // Comma-separated image paths become a list. For example, "a,b," gives ["a","b"], because
        // split drops trailing empty strings, and null or empty gives an empty grid.
        String [] strArr = TextUtils.isNullorEmpty(databean.data.rectificationImage) ? new String[]{} : databean.data.rectificationImage.split(",");
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < strArr.length; i++) {
            list.add(strArr[i]);
        }
        PicShowStringAdapter adapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, list);
        picZhenggaiListRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Tapping an image opens the zoom screen with the whole list and the tapped index, so it
        // can page between images. The ArrayList passes as Serializable.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            Object item = adapter.getItem(i);
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            intent.putExtra("dataBean", (Serializable) list);
            intent.putExtra("currentPosition", i);
            startActivity(intent);
        });
    }

    private void shebeiduotu(DetailsOfHiddenDangerManagementBean databean) {
        // Same splitting and tap-to-zoom as the rectification grid, here for the hazard images in
        // the upper grid.
        String[] strArr = TextUtils.isNullorEmpty(databean.data.hazardImage) ? new String[]{} : databean.data.hazardImage.split(",");
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < strArr.length; i++) {
            list.add(strArr[i]);
        }
        PicShowStringAdapter adapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, list);
        picListRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            Object item = adapter.getItem(i);
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            intent.putExtra("dataBean", (Serializable) list);
            intent.putExtra("currentPosition", i);
            startActivity(intent);
        });

    }

}
