/*
 * Shows one hazard's details, fetched by the id passed in the intent, and lets the user record its
 * rectification: whether it is delayed, to what date, its status, the measures taken and up to
 * nine photos. Picked photos are stamped with the geocoded address, uploaded one at a time, and
 * their returned URLs go into a JSON body posted to the server; a 200 reply closes the screen with
 * RESULT_OK. Fields such as shouci, isDelayed, rectificationStatus and the upload list carry state
 * between the pickers, the submit handler and submit(). Adding photos needs an address, which
 * comes from the location lookup or the details reply.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanzhili;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.GridImageAdapter;
import com.ky.luancheng.adapter.PicShowAdapter;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.address.AddressBaiduBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.model.shuangkong.ChooseAResponsiblePersonBean;
import com.ky.luancheng.model.shuangkong.DetailsOfHiddenDangerManagementBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐患管理详情
 */
public class YinhuanZhiliInfoActivity extends BaseActivity {
    /**
     * Id of the hazard, read from the launching intent; it is the query parameter of the details
     * request and is put into every body that submit builds.
     */
    private String hiddenId;
    private EditText cuosiEt;
    /**
     * Whether location permission was held when the screen opened; a location lookup is started
     * only in that case.
     */
    private boolean granted;
    private RecyclerView picListRecyclerView, picListRecyclerViewZhenggai;
    private PicShowAdapter picAddAdapter;
    private LinearLayout ly1;
    GridImageAdapter mAdapter;
    /**
     * Rectification photos for the editable grid: filled from the server's comma-separated URLs,
     * replaced by each picker result, and copied into the upload list by one of the submit paths.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>(); // 整改照片
    private List<LocalMedia> mLocalMediaZhenggaiList = new ArrayList<>();

    private String markerLatitude;
    private String markerLongitude;

    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    /**
     * Text stamped onto picked photos, and required before the picker opens; set by the geocoder
     * callback or by the details reply.
     */
    private String address = ""; //定位查到的
    private String areaAddressCode = "";
    private String addressfour = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
    private String countrysideCode = "";
    private String villageCode = "";
    private String resultnew = "";
    private TextView edTitle, tvDengji;
    private TextView tvAddress;
    private TextView etRemark;
    LinearLayout llShifouyanqiTime;
    TextView tvYanqiTime;
    private TextView tvZerenren, buhuiTv, tvJianduType, tvGuankongTime;
    private LinearLayout llGuankongtype;
    private LinearLayout llBohuiyunyin;
    private List<String> fengxiandengjiList = new ArrayList<>();
    private List<String> fengxiandengjiPosList = new ArrayList<>();
    private String riskLevel = "";
    private String responsiblePerson = "";
    List<String> zerenrenlist = new ArrayList<>();
    /**
     * Delay choice as sent to the server: "1" for yes, "0" for no. It starts as "0", but setdata
     * overwrites it with the server value, which can be empty until the user picks.
     */
    String isDelayed = "0";
    /**
     * Called once every photo in the upload list holds a remote URL; submit is passed in as a
     * method reference.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }
    TextView tvGuankongzhuangtai;
    TextView tvYanqi;
    /**
     * Status code sent to the server: "1" not rectified, "2" partly rectified, "3" fully
     * rectified, matching the labels in setdata and the status picker.
     */
    String rectificationStatus = "";
    private ChooseAResponsiblePersonBean chooseAResponsiblePersonBean;
    private String rectificationDate = ""; // 整改期限
    private String delayDate = ""; //延期时间
    /**
     * Comma-separated photo URLs as loaded from the server; the unchanged-content check compares
     * the rebuilt path list against it.
     */
    private String rectificationImage = ""; //整改照片
    /**
     * Server status at load time, compared with the current choice to detect a resubmission with
     * nothing changed.
     */
    private String rectificationStatusold = "";
    /**
     * Server measures text at load time, used in the same unchanged-content check.
     */
    private String cuosiinfo="";
    private String image="";
    /**
     * Position of the next photo to upload; reset to 0 before each upload run and advanced by
     * uploadLoadImg as each item finishes.
     */
    private int mCurUploadImgIndex = 0;
    /**
     * Photos to send for the current submit; uploadLoadImg rewrites each item's compress path to
     * its remote URL, and submit joins those paths.
     */
    List<LocalMedia> mNeedUploadZhenggaiImgList = new ArrayList<>();
    /**
     * True while the server reports no delay choice yet for this hazard; set by setdata, it
     * selects the validation path and the body layout, and once false the yes/no picker is
     * disabled.
     */
    Boolean shouci = true;
    private TextView tvYinhuanBiaoti;
    private TextView tvYouwuyinhuan;
    /**
     * Comma-joined photo paths built on submit for the unchanged check; it starts as the server's
     * image string.
     */
    private String ispic = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinhuan_zhili_info;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        hiddenId = getIntent().getStringExtra("hiddenId");
        // The location lookup supplies the address stamped on photos; without permission the user
        // is sent to the permission screen and no lookup is started from here.
        granted = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if (granted){
            myLocation();
        }else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(),AndPermissionUtils.LOCATION);
        }
        getdetailsOfHiddenDangerManagement();
        findView(R.id.back_iv, v -> finish());
        ly1 = (LinearLayout) findView(R.id.ly1);
        fengxiandengjiList = Arrays.asList(getResources().getStringArray(R.array.fengxiandengji));
        fengxiandengjiPosList = Arrays.asList(getResources().getStringArray(R.array.fengxiandengjipos));
        findTextView(R.id.page_title_tv, "隐患治理");
        picListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        // Read-only hazard photo grid, four per row; its adapter is attached in shebeiduotu once
        // the details arrive.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(manager);

        picListRecyclerViewZhenggai = (RecyclerView) findView(R.id.pic_list_view_zhenggai);
        GridLayoutManager manager1 = new GridLayoutManager(this, 4);
        picListRecyclerViewZhenggai.setLayoutManager(manager1);
        // Editable rectification grid; the adapter receives onAddPicClickListener, which opens the
        // picker.
        mAdapter = new GridImageAdapter(BaseApplication.getContext(), onAddPicClickListener);
        picListRecyclerViewZhenggai.addItemDecoration(
                new GridSpacingItemDecoration(4, //列数.
                        ScreenUtils.dip2px(this, 4),//每个GridItem的间距.
                        false));
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {

            }

            @Override
            public void onItemClick(View v, int position) {
                //预览图片
                PictureSelector.create(getCurActivity())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, getPreviewMediaList(mLocalMediaZhenggaiList));


            }
        });
        // Same limit as maxSelectNum(9) in the picker, so the grid and the picker agree on nine
        // photos.
        mAdapter.setSelectMax(9);
        picListRecyclerViewZhenggai.setAdapter(mAdapter);

        edTitle = (TextView) findView(R.id.ed_title);
        tvDengji = (TextView) findView(R.id.tv_dengji);
        tvAddress = (TextView) findView(R.id.tv_address);
        etRemark = (TextView) findView(R.id.remark_et);
        llShifouyanqiTime = (LinearLayout) findView(R.id.ll_shifouyanqi_time);
        // Hidden until setdata or the delay picker says a delay applies.
        llShifouyanqiTime.setVisibility(View.GONE);
        llGuankongtype = (LinearLayout) findView(R.id.ll_guankongtype);
        tvZerenren = (TextView) findView(R.id.tv_zerenren);
        buhuiTv = (TextView) findView(R.id.buhui_tv); //审核退回原因
        tvJianduType = (TextView) findView(R.id.tv_jiandu_type);
        llBohuiyunyin = (LinearLayout) findView(R.id.ll_bohuiyunyin);
        llBohuiyunyin.setVisibility(View.GONE);
        tvGuankongTime = (TextView) findView(R.id.tv_guankong_time);
        cuosiEt = (EditText) findView(R.id.cuosi_et);
        tvYinhuanBiaoti = (TextView) findView(R.id.tv_yinhuan_biaoti);
        tvYouwuyinhuan = (TextView) findView(R.id.tv_youwuyinhuan);

         //整改状态
        tvGuankongzhuangtai = (TextView) findView(R.id.tv_guankongzhuangtai, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            List<String> list = new ArrayList<>();
            list.add("部分整改");
            list.add("已整改");
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, list, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String result) {
                    tvGuankongzhuangtai.setText(result);
                    // Once shouci is false, picking a status disables the delay date field.
                    if (!shouci){
                        tvYanqiTime.setEnabled(false);
                    }

                    // Only two choices exist here, so this picker can move the status to "2" or
                    // "3" but never back to "1".
                    if (result.equals("部分整改")){
                        rectificationStatus="2";
                    }else if (result.equals("已整改")){
                        rectificationStatus="3";
                    }

                }

                @Override
                public void onCancel() {

                }
            });
        });

        //是否延期
        tvYanqi = (TextView) findView(R.id.tv_yanqi, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            List<String> list = new ArrayList<>();
            list.add("是");
            list.add("否");
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, list, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String result) {
                    tvYanqi.setText(result);
                    // Choosing no hides and clears the delay date and empties the upload list; the
                    // grid is then given that empty list and shows no photos, while
                    // mLocalMediaList keeps its items.
                    if (result.equals("否")) {
                        isDelayed = "0";
                        llShifouyanqiTime.setVisibility(View.GONE); //延期时间
                        tvYanqiTime.setText("");
                        mNeedUploadZhenggaiImgList.clear();
                        mAdapter.setList(mNeedUploadZhenggaiImgList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Choosing yes only reveals the date row; the date itself comes from the
                        // date picker below.
                        isDelayed = "1";
                        llShifouyanqiTime.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        });

        //延期时间
        tvYanqiTime = (TextView) findView(R.id.tv_yanqi_time, v -> {
            // The picker is given the rectification deadline, and the chosen date is written back
            // as text; submit sends that text as delayDate.
            AddressRegionSelectUtils.getInstance().showTimePickernowxia(this, rectificationDate, (date, v1) -> {
                tvYanqiTime.setText(TimeUtil.getYmdHmsTimeFromDatenian(date));
                // After the first round, picking the same date the server already holds disables
                // status and measures; picking a different date leaves them as they were.
                if (!shouci && isDelayed.equals("1")){
                    if (delayDate.equals(tvYanqiTime.getText().toString().trim())){
                        tvGuankongzhuangtai.setEnabled(false);
                        cuosiEt.setEnabled(false);
                    }

                }

            });
        });

        //提交
        findView(R.id.tv_submit, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            // isDelayed is empty when the server had no choice and the user has not yet picked yes
            // or no.
            if (TextUtils.isNullorEmpty(isDelayed)){
                ToastUtils.show("请选择是否延期");
                return;
            }
            if (shouci){
                // A delay needs only a date: no photos are uploaded and submit runs at once.
                if (isDelayed.equals("1")){ //选：是
                    if (TextUtils.isNullorEmpty(tvYanqiTime.getText().toString().trim())){
                        ToastUtils.show("请选择延期时间");
                        return;
                    }
                    submit();
                }else if(isDelayed.equals("0")) { //选：否
                    // Status "1" means not rectified; without a delay, the user must first choose
                    // partly or fully rectified.
                    if (rectificationStatus.equals("1")){ //未整改
                        ToastUtils.show("请选择整改状态");
                        return;
                    }else{ //部分整改或者已整改
                        if (TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())){
                            ToastUtils.show("请填写整改措施");
                            return;
                        }
                      // Reset before each run so a repeated tap starts again from the first photo
                      // and rebuilds the URLs.
                      image=""; //先把整改照片置空
                        mNeedUploadZhenggaiImgList.clear();
                        mNeedUploadZhenggaiImgList.addAll(mLocalMediaList);
                        mCurUploadImgIndex = 0;
                        // The emptiness check comes after the copy, so an empty list returns here
                        // before any upload starts.
                        if (mLocalMediaList.isEmpty()){
                            ToastUtils.show("请上传整改照片");
                            return;
                        }

                        // Without a network connection nothing further happens on this tap; with
                        // one, the loading dialog stays up until submit's reply or an upload
                        // failure hides it.
                        if (ZyUtils.getInstance().isNetConnected()) {
                            ZyUtils.getInstance().showLoadingDialog(this, "");
                            uploadLoadImg(this::submit);
                        }
                    }
                }else {
                    if (rectificationStatus.equals("1")){ //未整改
                        if (!TextUtils.isNullorEmpty(delayDate)){
                            if (delayDate.equals(tvYanqiTime.getText().toString().trim())){
                                ToastUtils.show("请重新选择延期时间");
                                return;
                            }
                        }
                        submit();
                    }else{ //部分整改或者已整改
                        if (TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())){
                            ToastUtils.show("请填写整改措施");
                            return;
                        }
                        //上传照片---
                        List<LocalMedia> data = mAdapter.getData();

                        // On this path the photos come from the adapter's current list rather than
                        // mLocalMediaList, and an empty grid stops here.
                        if (data.isEmpty()){
                            ToastUtils.show("请上传整改照片");
                            return;
                        }

                       ispic = "";
                        // Joins compress paths with commas, e.g. two items "a" and "b" give "a,b",
                        // the same shape as the server's rectificationImage string.
                        StringBuilder sb1 = new StringBuilder();
                        for (int i = 0; i < data.size(); i++) { //添加照片地址
                            sb1.append(data.get(i).getCompressPath());
                            if (i < data.size() - 1) {
                                sb1.append(",");
                            }
                        }
                        ispic = sb1.toString();
                        Log.e("ispic:",ispic);
                        // A leading comma, as when the first path is empty and more items follow,
                        // is stripped so the comparison with the server string lines up.
                        String subString = ispic.charAt(0) + "";
                        if (",".equals(subString)){
                            ispic = ispic.substring(1);
                        }
                        // Refuses the submit when photos, status, measures and delay date all
                        // equal what the server returned.
                        if (ispic.equals(rectificationImage)){
                            if (rectificationStatus.equals(rectificationStatusold) && cuosiEt.getText().toString().trim().equals(cuosiinfo)){
                                if (delayDate.equals(tvYanqiTime.getText().toString().trim())){
                                    ToastUtils.show("未修改任何内容，请勿重新提交");
                                    return;
                                }
                            }

                        }
                      // Same reset as the other path, but seeded from the grid's data.
                      image=""; //先把整改照片置空
                        mNeedUploadZhenggaiImgList.clear();
                        mNeedUploadZhenggaiImgList.addAll(data);
                        mCurUploadImgIndex = 0;

                        if (ZyUtils.getInstance().isNetConnected()) {
                            ZyUtils.getInstance().showLoadingDialog(this, "");
                            uploadLoadImg(this::submit);
                        }
                    }
                }

            }



        });


    }

    private void getdetailsOfHiddenDangerManagement() {
        // GET with hiddenId as the query string; a 200 reply fills the screen through setdata, 401
        // or 502 starts an automatic re-login, and any other code is ignored without a message.
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/detailsOfHiddenDangerManagement", "hiddenId=" + hiddenId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("lhm", "getCheckLine onSuccess = " + s);
                // Parsed with Gson straight into the details bean; a null result skips both
                // branches.
                DetailsOfHiddenDangerManagementBean databean = new Gson().fromJson(s, DetailsOfHiddenDangerManagementBean.class);
                if (databean != null && databean.code == 200) {
                    setdata(databean);
                } else if (databean != null && (databean.code == 401 || databean.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ToastUtils.show("获取隐患详情失败");
            }
        });
    }

    /**
     * Builds the request body from the current fields and posts it. With shouci true and a delay
     * chosen, the body carries only the delay fields; otherwise the photo paths, already rewritten
     * to URLs by uploadLoadImg, are joined with commas into rectificationImage alongside measures
     * and status.
     */
    private void submit() {
        JSONObject jsonObj = new JSONObject();
        StringBuilder sb = new StringBuilder();
        if (shouci){
            if (isDelayed.equals("1")) {
                try {
                    jsonObj.put("isDelayed", isDelayed); //是否延期
                    jsonObj.put("rectificationStatus", rectificationStatus); //整改状态
                    jsonObj.put("hiddenId", hiddenId);
                    jsonObj.put("delayDate", tvYanqiTime.getText().toString().trim()); //延期时间
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {

                // Each item's compress path now holds its remote URL, set either by uploadLoadImg
                // or, for server photos, by shebeiduotuzhenggai.
                for (int i = 0; i < mNeedUploadZhenggaiImgList.size(); i++) {
                    sb.append(mNeedUploadZhenggaiImgList.get(i).getCompressPath());
                    if (i < mNeedUploadZhenggaiImgList.size() - 1) {
                        sb.append(",");
                    }
                }
                image = sb.toString();

                try {
                    jsonObj.put("hiddenId", hiddenId);
                    jsonObj.put("isDelayed", isDelayed); //是否延期
                    jsonObj.put("rectificationMeasures", TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())?"":cuosiEt.getText().toString().trim());
                    jsonObj.put("rectificationStatus", rectificationStatus);
                    // A leading comma is dropped before sending, matching the stripping done for
                    // the unchanged check.
                    String subString = image.charAt(0) + "";
                    if (",".equals(subString)){
                        jsonObj.put("rectificationImage", image.substring(1));
                    }else {
                        jsonObj.put("rectificationImage", image);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }else if (!shouci){
            // With shouci false and status "1", only the delay fields are sent; any other status
            // also sends the delay date together with photos and measures.
            if (rectificationStatus.equals("1")) { //未整改
                try {
                    jsonObj.put("isDelayed", isDelayed); //是否延期
                    jsonObj.put("rectificationStatus", rectificationStatus); //整改状态
                    jsonObj.put("hiddenId", hiddenId);
                    jsonObj.put("delayDate", tvYanqiTime.getText().toString().trim()); //延期时间
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {

                for (int i = 0; i < mNeedUploadZhenggaiImgList.size(); i++) {
                    sb.append(mNeedUploadZhenggaiImgList.get(i).getCompressPath());
                    if (i < mNeedUploadZhenggaiImgList.size() - 1) {
                        sb.append(",");
                    }
                }
                image = sb.toString();

                try {
                    jsonObj.put("hiddenId", hiddenId);
                    jsonObj.put("isDelayed", isDelayed); //是否延期
                    jsonObj.put("rectificationMeasures", TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())?"":cuosiEt.getText().toString().trim());
                    jsonObj.put("rectificationStatus", rectificationStatus);
                    jsonObj.put("delayDate", tvYanqiTime.getText().toString().trim()); //延期时间
                    String subString = image.charAt(0) + "";
                    if (",".equals(subString)){
                        jsonObj.put("rectificationImage", image.substring(1));
                    }else {
                        jsonObj.put("rectificationImage", image);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        Log.e("SUBMITHAZARDMANAGEMENT", "SECURITYINSPECTIONAN = " + jsonObj.toString());
        // On 200 the caller receives RESULT_OK and the screen closes; the server message is shown
        // for any parsed reply, and 401 or 502 starts re-login. The loading dialog is hidden on
        // both success and failure.
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/submitHazardManagement", jsonObj, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("提交失败");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("lhm", "SECURITYINSPECTIONAN = " + s);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(s, BaseBean.class);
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

    /**
     * Copies the details reply into fields and views. An empty isDelayed marks the first round
     * (shouci true); any other value disables the yes/no picker.
     */
    private void setdata(DetailsOfHiddenDangerManagementBean databean) {
        isDelayed = databean.data.isDelayed; //是否延期
        if (TextUtils.isNullorEmpty(isDelayed)){
            shouci = true;
        }else {
            shouci = false;
            tvYanqi.setEnabled(false);
        }

        //展示隐患照片
        shebeiduotu(databean);
        //展示整改照片
        shebeiduotuzhenggai(databean);
        // Overwrites any address already set by the geocoder; whichever of the two asynchronous
        // replies lands last decides the stamp text and whether photos may be added.
        address = databean.data.location;
        responsiblePerson = databean.data.responsiblePerson;

        // Codes 1 to 4 map to labels; any other value leaves the text unchanged.
        if ("1".equals(databean.data.hazardStatus)) {
            tvYouwuyinhuan.setText("一级");}
            else if ("2".equals(databean.data.hazardStatus)){
            tvYouwuyinhuan.setText("二级");
        }else if ("3".equals(databean.data.hazardStatus)) {
            tvYouwuyinhuan.setText("三级");}
            else if ("4".equals(databean.data.hazardStatus)){
            tvYouwuyinhuan.setText("重大隐患");

        }

        tvYinhuanBiaoti.setText(databean.data.hazardName);
        edTitle.setText(databean.data.riskName);
        etRemark.setText(databean.data.hazardReason);
        riskLevel = databean.data.riskLevel;
        //审核退回原因
        buhuiTv.setText(TextUtils.isNullorEmpty(databean.data.remarks)?"":databean.data.remarks);
        rectificationDate = databean.data.rectificationDate;
        tvGuankongTime.setText(rectificationDate);
        // Code 2 sets the rejected label; the return reason above is filled whatever the status.
        if ("0".equals(databean.data.supervisionStatus)) {
            tvJianduType.setText("待审核");
            llBohuiyunyin.setVisibility(View.GONE);
        } else if ("1".equals(databean.data.supervisionStatus)) {
            tvJianduType.setText("通过");
            llBohuiyunyin.setVisibility(View.GONE);
        } else if ("2".equals(databean.data.supervisionStatus)) {
            tvJianduType.setText("驳回");
        }

        //整改状态
        rectificationStatus = databean.data.rectificationStatus;
        // Both copies start equal; the status picker changes only rectificationStatus, so a
        // difference between the pair reveals a status edit.
        rectificationStatusold = databean.data.rectificationStatus;
        if ("1".equals(databean.data.rectificationStatus)) {
            tvGuankongzhuangtai.setText("未整改");
        } else if ("2".equals(databean.data.rectificationStatus)) {
            tvGuankongzhuangtai.setText("部分整改");
        }else if ("3".equals(databean.data.rectificationStatus)) {
            tvGuankongzhuangtai.setText("已整改");
        }

        //整改措施
        cuosiinfo = databean.data.rectificationMeasures;
        // cuosiinfo keeps the raw value, possibly null, for the unchanged check, while the field
        // shows an empty string in its place.
        cuosiEt.setText(TextUtils.isNullorEmpty(databean.data.rectificationMeasures)?"":databean.data.rectificationMeasures);
        // Server delay date, compared with the date field in the date picker, the add-photo check
        // and the submit handler to spot a changed delay.
        delayDate = databean.data.delayDate;
       //是否延期
        if (TextUtils.isNullorEmpty(isDelayed)){
            llShifouyanqiTime.setVisibility(View.GONE); //默认不显示
        }else if (isDelayed.equals("1")){
            tvYanqi.setText("是");
            tvYanqiTime.setText(databean.data.delayDate);
            llShifouyanqiTime.setVisibility(View.VISIBLE);
        }else if ("0".equals(isDelayed)){
            tvYanqi.setText("否");
            llShifouyanqiTime.setVisibility(View.GONE);
        }

        // Risk codes 1 to 4 become labels from lowest to highest risk; other codes leave the label
        // unchanged.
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
            default:
                break;
        }
        tvAddress.setText(databean.data.location);
        tvZerenren.setText(databean.data.responsiblePersonName);
    }

    /**
     * Turns the server's comma-separated photo URLs into picker items whose every path field holds
     * the URL; when those URLs begin with http, uploadLoadImg passes them through without
     * uploading. For example "u1,u2" gives two items, and an empty string gives none.
     */
    private void shebeiduotuzhenggai(DetailsOfHiddenDangerManagementBean databean) {
        rectificationImage = databean.data.rectificationImage;
        ispic = rectificationImage;
        String[] split;
        if (TextUtils.isNullorEmpty(databean.data.rectificationImage)) {
            split = new String[]{};
        } else {
            split = databean.data.rectificationImage.split(",");
        }
        // Cleared first so a repeated details reply does not duplicate items.
        mLocalMediaList.clear();
        LocalMedia localMedia;
        for (int i = 0; i < split.length; i++) {
            localMedia = new LocalMedia();
            String path = split[i];
            localMedia.setRealPath(path);
            localMedia.setPath(path);
            localMedia.setCompressPath(path);
            localMedia.setFileName(path);
            mLocalMediaList.add(localMedia);
        }

        mAdapter.setList(mLocalMediaList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the read-only hazard photo grid from the comma-separated hazardImage string; tapping
     * a photo opens the zoom screen with the whole list and the tapped index.
     */
    private void shebeiduotu(DetailsOfHiddenDangerManagementBean databean) {
        String[] split2; //隐患图片
        if (TextUtils.isNullorEmpty(databean.data.hazardImage)) {
            split2 = new String[]{};
        } else {
            split2 = databean.data.hazardImage.split(",");
        }

        List<String> shebeiduotuList = new ArrayList<>();
        for (int z = 0; z < split2.length; z++) {
            shebeiduotuList.add(split2[z]);
        }
        // A new adapter is created for each details reply, replacing any earlier one on the grid.
        PicShowStringAdapter sbdtAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, shebeiduotuList);
        picListRecyclerView.setAdapter(sbdtAdapter);
        sbdtAdapter.notifyDataSetChanged();

        sbdtAdapter.setOnItemClickListener((adapter1, view, position) -> {
            String pic = sbdtAdapter.getItem(position);
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            intent.putExtra("dataBean", (Serializable) shebeiduotuList);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });
    }


    /**
     * Runs when the grid asks to add photos. It refuses while no address is known, since picked
     * photos are stamped with it, and after the first round it refuses once the delay date differs
     * from the server's.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (TextUtils.isNullorEmpty(address)){
                ToastUtils.show("定位失败");
                return;
            }
            if (!shouci && isDelayed.equals("1")){
                if (!delayDate.equals(tvYanqiTime.getText().toString().trim())){
                    ToastUtils.show("您已经更改延期时间");
                    return;
                }
            }
            // The current grid items are passed in as the existing selection, compression is on,
            // and the result comes back through onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(getCurActivity())
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                    .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .setLanguage(-1)// 设置语言
                    .isPageStrategy(true)// 是否开启分页策略
                    .setRecyclerAnimationMode(-1)// 列表动画效果
                    .isWithVideoImage(true)// 图片和视频是否可以同选
                    .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                    .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(true)// 是否可预览视频
                    .isEnablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .synOrAsy(false)//同步false或异步true 压缩
                    .selectionData(mAdapter.getData())// 传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * Uploads the list one photo at a time by recursion: each success advances mCurUploadImgIndex
     * and calls itself, and when the index reaches the list size the callback runs. For example,
     * with three items where the second is already a URL, index 0 uploads, 1 is skipped, 2
     * uploads, then 3 equals the size and submit runs. Any failure stops the chain, so the
     * callback never runs.
     */
    private void uploadLoadImg(UploadAllImgCallback callback) {
        // Also covers an empty list, where the callback runs right away.
        if (mCurUploadImgIndex >= mNeedUploadZhenggaiImgList.size()) {
            if (callback != null) {
                callback.onUploadSuccess();
            }
            return;
        }
        LocalMedia media = mNeedUploadZhenggaiImgList.get(mCurUploadImgIndex);
        String localMediaPath = "";
        // Prefers the compressed file, then the real path, then the raw path.
        if (media.isCompressed()) {
            localMediaPath = media.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(media.getRealPath())) {
            localMediaPath = media.getRealPath();
        } else {
            localMediaPath = media.getPath();
        }
        // 已是网络地址的照片无需再上传
        if (localMediaPath.startsWith("http")) {
            // The compress path is still set so submit joins this URL the same way as uploaded
            // ones.
            media.setCompressPath(localMediaPath);
            mCurUploadImgIndex++;
            this.uploadLoadImg(callback);
            return;
        }

        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        String finalLocalMediaPath = localMediaPath;
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + i + ", responseString = " + s);
                ToastUtils.show("上传文件失败：" + s);
                // Hiding the dialog is the only cleanup here; the index stays at the failed item
                // until the next submit tap resets it to 0.
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + i + ", response = " + s);
                UploadFileInfoResp baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(s, UploadFileInfoResp.class);
                if (baseBean != null && baseBean.code == 200) {
                    // Backslashes are removed from the returned URL before it replaces the item's
                    // compress path.
                    String path = baseBean.url;
                    path = path.replace("\\", "");
                    media.setCompressPath(path);
                    mCurUploadImgIndex++;
                    uploadLoadImg(callback);
                    // The local file is deleted after the next upload has already been started;
                    // the item now holds the remote URL.
                    FileUtil.deleteFile(new File(finalLocalMediaPath));
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }

            }
        });
    }

    /**
     * Returns a new list holding the same item objects, so the adapter gets a list separate from
     * the source list.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> originList) {
        List<LocalMedia> resultList = new ArrayList<>();
        for (int i = 0; i < originList.size(); i++) {
            LocalMedia media = originList.get(i);
            resultList.add(media);
        }
        return resultList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled; a cancelled or empty pick leaves the grid as it was.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            List<LocalMedia> compressList = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                // Remote items take their real path as the compress path; local ones are stamped
                // with the current address unless their path already contains IMG_CMPNEW_, and the
                // stamped result is handed with the item to ImageUtil.getnewpath.
                if (selectList.get(i).getPath().startsWith("http")) {
                    selectList.get(i).setCompressPath(selectList.get(i).getRealPath());
                } else {
                    if (!selectList.get(i).getPath().contains("IMG_CMPNEW_")) {
                        String path = ImageWaterUtil.drawTextToLeftBottom(this, address, "", selectList.get(i), null);
                        ImageUtil.getnewpath(path, selectList.get(i));
                    }
                }
                compressList.add(selectList.get(i));
            }

            // The list is replaced rather than appended to; the picker was seeded with the grid's
            // items through selectionData.
            mLocalMediaList.clear();
            mLocalMediaList.addAll(compressList);
            mAdapter.setList(getPreviewMediaList(mLocalMediaList));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests a location through BdLocationUtil; a GPS or network fix is reverse-geocoded into
     * address, while any other fix type only shows a toast and a null result is ignored.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    // 61: GPS定位结果；161: 网络定位结果
                    if ((bdLocation.getLocType()) != BDLocation.TypeGpsLocation && (bdLocation.getLocType()) != BDLocation.TypeNetWorkLocation) {
                        com.ky.luancheng.utils.ToastUtils.showToast("定位失败，请到有网络地方或空旷的地方重新定位");
                    } else {
                        Log.e("myLocation: ", bdLocation.getLocationID() + "");
                        getaddress(bdLocation);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the fix; on success the text replaces address, and on error address keeps
     * its previous value.
     */
    private void getaddress(BDLocation bdLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;

            }

            @Override
            public void onError(SearchResult.ERRORNO errorno, int i) {

            }
        });
    }
}
