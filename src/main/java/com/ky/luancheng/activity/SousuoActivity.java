/*
 * Collects search filters for one of five inspection lists and opens the matching result list. The
 * intent extra "type" ("1" to "5") chooses which result options the result field offers and which
 * list activity receives the filters. On start the screen loads the gas supply companies and the
 * top level of the address tree. The company labels fill the company picker and their ids later
 * turn a picked index into deptId, while the address tree feeds the region popup. Submit requires
 * at least one filled field, copies the typed values and the ids stored by the pickers into a
 * ShaixuanReq, and passes it as the "data" extra.
 */
package com.ky.luancheng.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.IndoorMendListSousuoActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorCheckListsousuoActivity;
import com.ky.luancheng.activity.indoor.mendcheck.IndoorMendCheckListSousuoActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorCheckListSousuoActivity;
import com.ky.luancheng.activity.ruhubuyucheck.RuhubuyuCheckListSousuoActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.DeptSelectBean;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.model.req.ShaixuanReq;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.utils.AddressPickerView;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SousuoActivity extends BaseActivity {

    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sousuo;
    }

    private EditText edName;
    private EditText etCode;
    private DrawableTextView tvTime;
    private DrawableTextView tvAddress;
    private DrawableTextView tvGongsi;
    private DrawableTextView tvJieguo;
    private TextView TvSubmit;
    
    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> {
            finish();
        });
        findTextView(R.id.page_title_tv,"搜索");
        // Result options for types 3 and 5. For type 5 the picked index itself becomes
        // hiddenDangerLevel.
        List<String> jieguolist = new ArrayList<>();
        jieguolist.add("正常");
        jieguolist.add("待整改");
        jieguolist.add("已整改");
        jieguolist.add("不合格");

        // Result options for type 2; picking one sets only the shown text.
        List<String> jieguolist2 = new ArrayList<>();
        jieguolist2.add("第一次");
        jieguolist2.add("第二次");
        jieguolist2.add("入户不遇");

        // Result options for types 1 and 4. Index 0 means no level filter, and each other index
        // maps to that index minus one.
        List<String> jieguolist3 = new ArrayList<>();
        jieguolist3.add("全部");
        jieguolist3.add("正常");
        jieguolist3.add("一级");
        jieguolist3.add("二级");

        edName=(EditText) findView(R.id.ed_name);
        etCode=(EditText) findView(R.id.et_code);
        tvTime=(DrawableTextView) findView(R.id.tv_time,v->{
            //日期选择其
            AddressRegionSelectUtils.getInstance().showTimePickerOne(this, (result, view1) -> {
                       String time = TimeUtil.getYmdHmsTimeFromDatenew(result);
                        tvTime.setText(time);
                    });
        });
        tvAddress=(DrawableTextView) findView(R.id.tv_address,v->{
           doSelectRegion();
        });
        tvGongsi=(DrawableTextView) findView(R.id.tv_gongsi,v->{
            // The picker opens only after getgongsi has filled the list. The mode "0" makes
            // selectTUtils store the company id.
            if(gongsiName!=null&&gongsiName.size()>0){
                selectTUtils(tvGongsi,gongsiName,"0");
            }
        });
        tvJieguo=(DrawableTextView) findView(R.id.tv_jieguo,v->{
            // A type outside "1" to "5" leaves the result field without a picker.
            switch (type) {
                case "1":
                case "4":
                    selectTUtils(tvJieguo,jieguolist3,type);
                    break;
                case "2":
                    selectTUtils(tvJieguo,jieguolist2,type);
                    break;
                case "3":
                    selectTUtils(tvJieguo,jieguolist,type);
                    break;
                case "5":
                    selectTUtils(tvJieguo,jieguolist,type);
                    break;
            }
        });
        findView(R.id.submit_tv, v -> {
            String name = edName.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            String time = tvTime.getText().toString().trim();
            String address = tvAddress.getText().toString().trim();
            String gongsi = tvGongsi.getText().toString();
            String jieguo = tvJieguo.getText().toString();
            ShaixuanReq req=new ShaixuanReq();
            // The form is rejected only when all six shown texts are empty. The gongsi and jieguo
            // texts are tested without trimming.
            if (TextUtils.isNullorEmpty(name)&&
                    TextUtils.isNullorEmpty(code)&&
                    TextUtils.isNullorEmpty(time)&&
                    TextUtils.isNullorEmpty(address)&&
                    TextUtils.isNullorEmpty(gongsi)&&
                    TextUtils.isNullorEmpty(jieguo)){
                ToastUtils.show("请至少填写一项筛选内容");
            }else {
               req.name=TextUtils.isNullorEmpty(name)?"":name;
               req.gasMeterNo=TextUtils.isNullorEmpty(code)?"":code;
               req.finishTime=TextUtils.isNullorEmpty(time)?"":time;
               // The shown address is a comma-joined list of names, but the request carries the
               // comma-joined ids saved in doSelectRegion. A field with no pick maps to "".
               req.address=TextUtils.isNullorEmpty(areaAddressCode)?"":areaAddressCode;
               req.deptId=TextUtils.isNullorEmpty(deptId)?"":deptId;
               req.jieguo=TextUtils.isNullorEmpty(jieguo)?"":jieguo;
               // Stays "" unless a result was picked for type 1, 4 or 5.
               req.hiddenDangerLevel=hiddenDangerLevel;
               // For a type outside "1" to "5" the request is built but no list is opened.
               switch (type) {
                   case "1":
                       intent=new Intent(this, IndoorCheckListsousuoActivity.class);
                       intent.putExtra("data",req);
                       toActivity(intent);
                       break;
                   case "2":
                       intent=new Intent(this, IndoorMendCheckListSousuoActivity.class);
                       intent.putExtra("data",req);
                       toActivity(intent);
                       break;
                   case "3":
                       intent=new Intent(this, RuhubuyuCheckListSousuoActivity.class);
                       intent.putExtra("data",req);
                       toActivity(intent);
                       break;
                   case "4":
                       intent=new Intent(this, IndoorCheckListSousuoActivity.class);
                       intent.putExtra("data",req);
                       toActivity(intent);
                       break;
                   case "5":
                       intent=new Intent(this, IndoorMendListSousuoActivity.class);
                       intent.putExtra("data",req);
                       toActivity(intent);
                       break;
            }
            }
        });


    }

    /**
     * Builds a new popup on each tap around an AddressPickerView fed with listData. If getaddress
     * has not finished yet, the picker gets an empty list.
     */
    private void doSelectRegion() {
        PopupWindow popupWindow = new PopupWindow(SousuoActivity.this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView addressPicker = (AddressPickerView) view.findViewById(R.id.apvAddress);
        addressPicker.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode_id, String cityCode_id, String districtCode_id, String cunCode_id, String huCode_id, String provinceCode, String cityCode, String districtCode, String cunCode, String huCode) {
                // Names and ids are joined in the same order of the five levels, so the n-th shown
                // name matches the n-th id in areaAddressCode.
                tvAddress.setText(provinceCode + "," + cityCode + "," + districtCode + "," + cunCode + "," + huCode);
                areaAddressCode = provinceCode_id + "," + cityCode_id + "," + districtCode_id + "," + cunCode_id + "," + huCode_id;
                popupWindow.dismiss();
            }
        });
        addressPicker.initData(listData);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input while it is shown; confirming a pick dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(tvAddress);
    }

    /**
     * Top-level address entries from getaddress("0"); each successful load replaces the whole
     * list.
     */
    private List<FiveAddressBean.DataDTO> listData=new ArrayList<>();
    /**
     * Comma-joined ids from the region popup. The value is null until a region is picked, and
     * submit then sends "".
     */
    private String areaAddressCode;
    /**
     * Kept so a company index from the picker can be turned into its id. The picker labels are
     * built in the same order from resp.data.
     */
    private DeptSelectBean resp;
    /**
     * Stays "" until a company is picked.
     */
    private String deptId="";
    @Override
    protected void initData() {
        Intent intent = getIntent();
        type=intent.getStringExtra("type");
        getgongsi();
        getaddress("0");
    }

    private List<String> gongsiName=new ArrayList<>();
    private String hiddenDangerLevel="";
    private void getgongsi() {
        //获取供气公司
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/deptSelect",
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers,
                                          String responseString, Throwable throwable) {
                        Log.d("lhm", "reqNetPointList onFailure = " + responseString);
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers,
                                          String responseString) {
                        Log.d("lhm", "reqNetPointList onSuccess = " + responseString);
                         // Labels are appended in order, so index j in gongsiName matches index j
                         // in resp.data, which selectTUtils relies on.
                         resp = new Gson().fromJson(responseString, DeptSelectBean.class);
                        if (resp != null) {
                            if (resp.code == 200) {
                                if (resp.data.size()>0) {
                                    for (int j = 0; j < resp.data.size(); j++) {
                                        gongsiName.add(resp.data.get(j).label);
                                    }
                                }
                            } else {
                                // Codes 401 and 502 start the automatic password login. Other
                                // codes are ignored, and the company list stays empty.
                                if (resp.code == 401 || resp.code == 502) {
                                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                                }
                            }
                        }
                    }
                });
    }
    private String type = "";
    /**
     * The type parameter hides the field: "0" marks the company picker, and the screen types map
     * the picked index into hiddenDangerLevel. Trace: for type 1, "全部" (0) gives "" and "一级" (2)
     * gives "1"; for type 5, "待整改" (1) gives "1". Types 2 and 3 only set the text.
     */
    private void selectTUtils(DrawableTextView tv, List<String> jieguolist,String type) {
        AddressRegionSelectUtils.getInstance().showCheckSelect(this, jieguolist,
                new AddressRegionSelectUtils.OnRegionSelect() {
                    @Override
                    public void onSelect(int options1, String city) {
                        tv.setText(city);
                        switch (type) {
                            case "0":
                                deptId =resp.data.get(options1).id;
                                break;
                            case "1":
                            case "4":
                                if (options1==0){
                                    hiddenDangerLevel = "";
                                }else {
                                    hiddenDangerLevel = "" + (options1 - 1);
                                }
                                break;
                            case "5":
                                hiddenDangerLevel = "" + (options1);
                                break;
                        }
                    }
                    // Cancelling keeps the earlier text and stored values.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Loads the entries under pcode; "0" requests the top level that the region popup uses.
     */
    private void getaddress(String pcode) {
        BusinessHttpReqUtils.getInstance().getaddress(pcode, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode+", responseString = "+responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                FiveAddressBean data = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FiveAddressBean.class);
                // Code 200 replaces the list, and null data leaves it empty. Codes 401 and 502
                // start the automatic password login, and any other code keeps the earlier list.
                if (data.code == 200) {
                    listData.clear();
                    if (data.data != null) {
                        listData.addAll(data.data);
                    }
                } else if (data.code == 401 || data.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    /**
     * Reused for whichever list activity submit opens.
     */
    private Intent intent;
}
