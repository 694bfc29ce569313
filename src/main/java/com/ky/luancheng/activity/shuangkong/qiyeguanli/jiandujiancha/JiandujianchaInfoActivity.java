/*
 * Shows one supervision-inspection hazard record fetched from the server by the record id in the
 * intent, and lets the user report rectification funds, a delay answer, a rectification status,
 * measures and photos back to it. initView wires the views and starts both the location request
 * and the detail fetch. When the detail arrives, setdata fills the views and checks whether the
 * stored isDelayed is empty: empty means a first report (chuci), otherwise a follow-up, and that
 * flag changes what the selectors offer, what the submit button checks and what submit sends.
 * Photos are uploaded one at a time by uploadLoadImg, which swaps each local compress path for its
 * returned URL, and then submit posts a JSON body and closes the page on code 200. The
 * reverse-geocoded address is shared state: photo picking refuses to open until it is set, and it
 * is drawn onto newly picked local images as a watermark.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.jiandujiancha;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.InputFilter;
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
import com.ky.luancheng.model.shuangkong.DetailsOfSupervisionAndInspectionResultsBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.DecimalDigitsInputFilter;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.fuzhi.Fuzhi;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：监督检查信息详情查看页面
 */
public class JiandujianchaInfoActivity extends BaseActivity {

    private String id;
    private TextView tvDengji;
    private TextView tvYinhuanname;
    private TextView etRemark;
    /**
     * Holds the rectification or control measures text, which is sent as
     * rectificationOrControlMeasures; choosing to delay on a first report empties it.
     */
    EditText cuosiEt;
    private TextView tvZhenggaitime;
    /**
     * Editable after-rectification photos behind mAdapter. zhenggaihou fills it from stored URLs,
     * and each gallery result replaces it whole; the picker opens with the adapter's current items
     * preselected, so the returned list is the full new selection.
     */
    List<LocalMedia> mLocalMediaList = new ArrayList<>();
    private PicShowAdapter picAddAdapter;
    private RecyclerView picListRecyclerViewZhenggaiHou;
    private List<LocalMedia> mLocalMediaZhenggaiList = new ArrayList<>();
    private List<LocalMedia> mLocalMediaTongzhidanList = new ArrayList<>();
    private RecyclerView picZhenggaiListRecyclerView;
    private RecyclerView piczhenggaiqianListRecyclerView;
    private TextView tvYinhuanBiaoti;
    private TextView tvYouwuyinhuan;
    private TextView tvJianduType;
    private TextView edTitle;
    private TextView tvGuankongTime;
    private TextView buhuiTv;
    private LinearLayout llZhenggaiType;
    TextView tvZhenggaitype;
    /**
     * Set from every successful HTTP detail response, even one whose code is not 200; the
     * follow-up branch of the status selector reads it.
     */
    private DetailsOfSupervisionAndInspectionResultsBean databean;

    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    private String address = "";
    private String markerLongitude;
    private String markerLatitude;
    private String riskLevel = ""; // String	隐患级别
    private String responsiblePerson = "";// String 隐患责任人
    /**
     * Filled from the intent extra in initView and sent as the query parameter of the detail
     * request.
     */
    private String jdInspectionItemsRecordId = "";// String 隐患id

    /**
     * Row holding the delay-time picker. It is shown only while a delay is in effect: after the
     * user answers yes, or for a follow-up record whose stored isDelayed is not 0.
     */
    LinearLayout llShifouyanqiTime;
    TextView tvYanqi;
    TextView tvYanqiTime;
    private TextView tvZhenggaizijin;
    private EditText edZhenggaizijin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jianduanjiancha_info;
    }

    private LinearLayout ly1;
    private LinearLayout llGuankongtype;
    /**
     * Records whether location permission was already granted, so onResume starts a location
     * request only once, on the first resume after the user grants it on the settings page that
     * initView opens.
     */
    private boolean granted;

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers the return from the permission settings page. Without this, a user who grants
        // permission there would never get an address, and photo picking would stay blocked.
        if (!granted && XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            granted = true;
            myLocation();
        }
    }

    @Override
    protected void initView() {

        jdInspectionItemsRecordId = getIntent().getStringExtra("jdInspectionItemsRecordId");

        // The location is needed before photos can be picked: the add-photo handler requires a
        // non-empty address, and new local images are watermarked with it.
        granted = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if (granted) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }

        // setdata writes into views that are assigned further down in this method, so it relies on
        // the response arriving after initView returns.
        getenterpriseSupervisionDetails();


        findView(R.id.back_iv, v -> finish());

        ly1 = (LinearLayout) findView(R.id.ly1);

        findTextView(R.id.page_title_tv, "监督检查结果");

        // Before-rectification photos: a read-only grid, four per row.
        piczhenggaiqianListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        piczhenggaiqianListRecyclerView.setLayoutManager(gridLayoutManager);

        //整改前通知单多图
        picZhenggaiListRecyclerView = (RecyclerView) findView(R.id.pic_zhenggai_list_view);
        // Notice attachments: also read-only, four per row.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        picZhenggaiListRecyclerView.setLayoutManager(gridLayoutManager2);

        //整改后
        picListRecyclerViewZhenggaiHou = (RecyclerView) findView(R.id.pic_list_view_zhenggai_hou);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        picListRecyclerViewZhenggaiHou.setLayoutManager(manager);

        // Only the after-rectification grid is editable. Its adapter gets the add-photo listener,
        // whose stage and location checks gate the gallery.
        mAdapter = new GridImageAdapter(BaseApplication.getContext(),onAddPicClickListener);
        // Four columns with 4 dp gaps and no outer edge spacing.
        picListRecyclerViewZhenggaiHou.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 4), false));
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Previews a copy of mLocalMediaList. After either setList call the adapter holds
                // the same items in the same order, so position points at the tapped photo.
                PictureSelector.create(getCurActivity())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, getPreviewMediaList(mLocalMediaList));
            }

            @Override
            public void openPicture() {

            }
        });
        // Caps the grid at maxImgNum (9), the same limit the picker uses.
        mAdapter.setSelectMax(maxImgNum);
        picListRecyclerViewZhenggaiHou.setAdapter(mAdapter);


        edTitle = (TextView) findView(R.id.ed_title);
        tvDengji = (TextView) findView(R.id.tv_dengji);
        tvYinhuanname = (TextView) findView(R.id.tv_yinhuanname);
        etRemark = (TextView) findView(R.id.remark_et);

        llShifouyanqiTime = (LinearLayout) findView(R.id.ll_shifouyanqi_time);
        // Both rows stay hidden until setdata knows the stage and the stored delay answer.
        llShifouyanqiTime.setVisibility(View.GONE);
        llZhenggaiType = (LinearLayout) findView(R.id.ll_zhenggai_type);
        llZhenggaiType.setVisibility(View.GONE);

        llGuankongtype = (LinearLayout) findView(R.id.ll_guankongtype);
        buhuiTv = (TextView) findView(R.id.buhui_tv);
        tvJianduType = (TextView) findView(R.id.tv_jiandu_type);
        tvGuankongTime = (TextView) findView(R.id.tv_guankong_time);


        cuosiEt = (EditText) findView(R.id.cuosi_et);

        edZhenggaizijin = (EditText) findView(R.id.ed_zhenggaizijin);
        // Limits funds to two decimal places. Submit refuses an empty value.
        edZhenggaizijin.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        // Options depend on the stage. On a first report the menu opens only after the user has
        // answered no to delaying. On a follow-up, the not-rectified option is added only when the
        // stored record is delayed (1) with status 2.
        tvZhenggaitype = (TextView) findView(R.id.tv_zhenggaitype, v -> {

            // Hides the keyboard so the bottom selector is not covered.
            YincangJianpan.yinchangjianpan(getCurActivity(),ly1);

            List<String> options1Items = new ArrayList<>();

            if (chuci){
                if (TextUtils.isNullorEmpty(isDelayed)){
                    ToastUtils.show("请选择是否延期");
                    return;
                }

                // A first report that answered yes keeps the status 2 that the delay selector
                // forced, so the menu does not open.
                if (!"0".equals(isDelayed)){
                    return;
                }

                options1Items.add("部分整改");
                options1Items.add("已整改");

            }else {
                // chuci becomes false only inside setdata, so databean and its data are loaded
                // whenever this branch runs.
                if ("1".equals(databean.data.isDelayed) && "2".equals(databean.data.rectificationStatus)){
                    options1Items.add("未整改");
                    options1Items.add("部分整改");
                    options1Items.add("已整改");
                }else {
                    options1Items.add("部分整改");
                    options1Items.add("已整改");
                }
            }

            AddressRegionSelectUtils.getInstance().showCheckSelect(JiandujianchaInfoActivity.this, options1Items, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String returnValue) {
                    tvZhenggaitype.setText(returnValue);

                    // Labels map to status codes: not rectified 2, partial 3, done 4. The submit
                    // checks branch on whether the code is 2.
                    if ("未整改".equals(returnValue)){
                        rectificationStatus = "2";
                    }
                    else if ("部分整改".equals(returnValue)){
                        rectificationStatus = "3";
                    }
                    else if ("已整改".equals(returnValue)){
                        rectificationStatus = "4";
                    }

                }

                @Override
                public void onCancel() {

                }
            });
        });
        tvZhenggaitime = (TextView) findView(R.id.tv_zhenggaitime);

        // The answer can be changed only on a first report. In a follow-up, the first tap disables
        // the view and returns, so the stored answer stays.
        tvYanqi = (TextView) findView(R.id.tv_yanqi, v -> {
            if (!chuci){
                tvYanqi.setEnabled(false);
                return;
            }
            YincangJianpan.yinchangjianpan(getCurActivity(),ly1);

            List<String> options1Items = new ArrayList<>();
            options1Items.add("是");
            options1Items.add("否");

            AddressRegionSelectUtils.getInstance().showCheckSelect(JiandujianchaInfoActivity.this, options1Items, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String returnValue) {
                    tvYanqi.setText(returnValue);
                    // Answering no hides the time row and clears any chosen time, so a stale time
                    // is not sent later. Answering yes forces status 2 and shows the time row.
                    if (returnValue.equals("否")){
                        isDelayed = "0";
                        llShifouyanqiTime.setVisibility(View.GONE);
                        tvYanqiTime.setText("");
                    }
                    else {
                        tvZhenggaitype.setText("未整改");
                        rectificationStatus = "2";
                        isDelayed = "1";

                        llShifouyanqiTime.setVisibility(View.VISIBLE);

                        //填写后所有填写的管控措施和曾经上传的图片都清空
                        cuosiEt.setText("");
                        mLocalMediaList.clear();
                        mAdapter.setList(mLocalMediaList);
                        mAdapter.notifyDataSetChanged();

                    }
                }

                @Override
                public void onCancel() {

                }
            });
        });
        // Each pick overwrites the text with the formatted date. The submit checks and submit
        // itself read this text, not a separate field.
        tvYanqiTime = (TextView) findView(R.id.tv_yanqi_time, v ->
                AddressRegionSelectUtils.getInstance().showTimePickernow(JiandujianchaInfoActivity.this,
                        (date, v1) -> tvYanqiTime.setText(TimeUtil.getYmdHmsTimeFromDatenian(date))));

        // Checks run in order: funds, then the delay answer, then the stage-specific rules. Each
        // failure shows a toast and returns before any upload or request starts.
        findView(R.id.tv_submit, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(),ly1);

            if (TextUtils.isNullorEmpty(edZhenggaizijin.getText().toString().trim())){
                ToastUtils.show("请输入整改资金");
                return;
            }


            if (TextUtils.isNullorEmpty(isDelayed)){
                ToastUtils.show("请选择是否延期");
                return;
            }

            // First report: an undelayed answer needs a status, measures and at least one photo; a
            // delayed answer needs only a time.
            if (chuci){
                if ("0".equals(isDelayed)){
                    if (TextUtils.isNullorEmpty(rectificationStatus)){
                        ToastUtils.show("请选择整改状态");
                        return;
                    }

                    if (TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())){
                        ToastUtils.show("输入整改或管控措施");
                        return;
                    }

                    // Rebuilds the upload list from the current photos and restarts at index 0, so
                    // uploadLoadImg walks every item, including items it already turned into URLs.
                    image = "";
                    mNeedUploadZhenggaiImgList.clear();
                    mNeedUploadZhenggaiImgList.addAll(mLocalMediaList);
                    mCurUploadImgIndex = 0;

                    if (mLocalMediaList.isEmpty()){
                        ToastUtils.show("请上传整改照片");
                        return;
                    }

                    //开始提交所有照片到平台服务器
                    if (ZyUtils.getInstance().isNetConnected()) {
                        ZyUtils.getInstance().showLoadingDialog(JiandujianchaInfoActivity.this,"");
                        uploadLoadImg(new UploadAllImgCallback() {
                            @Override
                            public void onUploadSuccess() {
                                submit();
                            }
                        });
                    }

                }else {
                    // A delayed first report skips uploading because submit sends no photos in
                    // that case.
                    if (TextUtils.isNullorEmpty(tvYanqiTime.getText().toString().trim())){
                        ToastUtils.show("请选择延期时间");
                        return;
                    }
                    submit();
                }

            }else {
                // Follow-up still at status 2: a stored delay time must differ from the one now
                // chosen. For example, a stored time left unchanged is refused, while an empty
                // stored time skips this check.
                if (rectificationStatus.equals("2")){
                    //上次是未进行整改
                    if (!TextUtils.isNullorEmpty(delayTime) && delayTime.equals(tvYanqiTime.getText().toString().trim())){
                        ToastUtils.show("请重新选择延期时间");
                        return;
                    }
                }
                else {
                    //上次已经进行整改
                    if (TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())){
                        ToastUtils.show("请填写整改措施");
                        return;
                    }

                    List<LocalMedia> localMediaList = mAdapter.getData();

                    if (localMediaList.isEmpty()){
                        ToastUtils.show("请上传整改照片");
                        return;
                    }

                    ispic = "";
                    StringBuilder one = new StringBuilder();
                    for (int i = 0; i < localMediaList.size(); i++) {
                        one.append(localMediaList.get(i).getCompressPath());
                        if (i < localMediaList.size() - 1) {
                            one.append(",");
                        }
                    }
                    ispic = one.toString();
                    Log.e("ispic:",ispic);
                    if (",".equals(ispic.charAt(0)+"")){
                        ispic = ispic.substring(1);
                    }

                    // Same reset as on a first report, but the list is taken from the adapter's
                    // data.
                    image = "";
                    mNeedUploadZhenggaiImgList.clear();
                    mNeedUploadZhenggaiImgList.addAll(localMediaList);
                    mCurUploadImgIndex = 0;

                    //开始提交所有照片到平台服务器
                    if (ZyUtils.getInstance().isNetConnected()) {
                        ZyUtils.getInstance().showLoadingDialog(JiandujianchaInfoActivity.this,"");
                        uploadLoadImg(new UploadAllImgCallback() {
                            @Override
                            public void onUploadSuccess() {
                                submit();
                            }
                        });
                    }
                    // Returns so the delay-based checks below apply only when the status is 2.
                    return;
                }

                // Only reached at status 2: a delayed record needs a time and an undelayed one
                // needs measures.
                if (isDelayed.equals("1")) {
                    if (TextUtils.isNullorEmpty(tvYanqiTime.getText().toString().trim())) {
                        ToastUtils.show("请选择延期时间");
                        return;
                    }

                }else if (isDelayed.equals("0")){
                    if (TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())){
                        ToastUtils.show("输入整改或管控措施");
                        return;
                    }
                }

                //开始提交所有照片到平台服务器
                if (ZyUtils.getInstance().isNetConnected()) {
                    ZyUtils.getInstance().showLoadingDialog(JiandujianchaInfoActivity.this,"");
                    uploadLoadImg(new UploadAllImgCallback() {
                        @Override
                        public void onUploadSuccess() {
                            submit();
                        }
                    });
                }
            }
        });
    }


    private String image = "";
    private String ispic = "";
    /**
     * Status code sent to the server. setdata starts it from the stored record, and the status and
     * delay selectors change it to 2, 3 or 4.
     */
    String rectificationStatus;// String    整改状态
    private String hazardRectificationPhoto = "";//	String	图片链接
    /**
     * Delay answer, 0 or 1. setdata starts it from the record, and the delay selector changes it
     * on a first report.
     */
    String isDelayed = "";//	String	是否延期
    private String controlDate = "";//	String	管控期至（yyyy-mm-dd）
    /**
     * Stored delay time. It is compared with the picker text to refuse resubmitting an unchanged
     * time, and to block adding photos once the time has changed.
     */
    private String delayTime = "";// 延期时间
    private String rectificationStatusold = "";
    private String rectificationOrControlMeasuresold = "";

    //查询监督检查隐患详情
    private void getenterpriseSupervisionDetails() {
        // GET with the id as a query string. A response with code 200 fills the page, 401 or 502
        // starts an automatic password re-login, and any other code does nothing.
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/enterpriseSupervisionDetails", "jdInspectionItemsRecordId="+jdInspectionItemsRecordId, new TextHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getCheckLine onSuccess = " + responseString);

                // databean is replaced before the code check, so it is non-null even when the page
                // is not filled.
                databean = new Gson().fromJson(responseString, DetailsOfSupervisionAndInspectionResultsBean.class);

                if (databean != null && databean.code==200) {
                    setdata(databean);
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



    // 提交
    private void submit() {
        // Joins the compress paths of the upload list with commas. After uploadLoadImg, each of
        // these is a server URL, because uploads and skips both write the URL into the compress
        // path.
        JSONObject jsonObject = new JSONObject();
        StringBuilder one = new StringBuilder();
        for (int i = 0; i < mNeedUploadZhenggaiImgList.size(); i++) {
            one.append(mNeedUploadZhenggaiImgList.get(i).getCompressPath());
            if (i < mNeedUploadZhenggaiImgList.size() - 1) {
                one.append(",");
            }
        }
        String photos = one.toString();

        try {

            // Funds are sent trimmed; the empty fallback is not reached from the button, since it
            // checks funds first.
            jsonObject.put("rectificationFunds",TextUtils.isNullorEmpty(edZhenggaizijin.getText().toString().trim()) ? "" :edZhenggaizijin.getText().toString().trim());
            jsonObject.put("rectificationStatus", rectificationStatus);
            jsonObject.put("isDelayed", isDelayed);

            // Delayed first report: sends the time and blank photos and measures. Undelayed: sends
            // photos and measures with a blank time.
            if (chuci){
                if (isDelayed.equals("1")) {

                    jsonObject.put("delayTime", TextUtils.isNullorEmpty(tvYanqiTime.getText().toString().trim()) ? "" : tvYanqiTime.getText().toString().trim());
                    jsonObject.put("hazardRectificationPhoto", "");
                    jsonObject.put("rectificationOrControlMeasures", "");

                } else {
                    // Drops one leading comma, as when the first item's path is empty. For
                    // example, "" and "b" join to ",b", which is sent as "b".
                    if (",".equals(photos.charAt(0)+"")){
                        jsonObject.put("hazardRectificationPhoto", photos.substring(1));
                    }else {
                        jsonObject.put("hazardRectificationPhoto", photos);
                    }

                    jsonObject.put("delayTime", "");
                    jsonObject.put("rectificationOrControlMeasures", TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim()) ? "" : cuosiEt.getText().toString().trim());

                }
            }else {
                // Follow-up: what is sent depends on the delay answer and then on the status.
                if (isDelayed.equals("1")) {


                    //上次是未进行整改
                    if (rectificationStatus.equals("2")){
                        jsonObject.put("delayTime", TextUtils.isNullorEmpty(tvYanqiTime.getText().toString().trim()) ? "" : tvYanqiTime.getText().toString().trim());
                        jsonObject.put("hazardRectificationPhoto", "");
                        jsonObject.put("rectificationOrControlMeasures", "");
                    }
                   //点击已整改或者部分整改  且延期选择是
                    else {

                        // With no photos, only an empty photo field is put; delayTime and measures
                        // are left out of the body, not sent blank.
                        if (TextUtils.isNullorEmpty(photos)){
                            jsonObject.put("hazardRectificationPhoto", "");
                        }else {
                            if (",".equals(photos.charAt(0)+"")){
                                jsonObject.put("hazardRectificationPhoto", photos.substring(1));
                            }else {
                                jsonObject.put("hazardRectificationPhoto", photos);
                            }

                            jsonObject.put("delayTime", TextUtils.isNullorEmpty(tvYanqiTime.getText().toString().trim()) ? "" : tvYanqiTime.getText().toString().trim());
                            jsonObject.put("rectificationOrControlMeasures", TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim()) ? "" : cuosiEt.getText().toString().trim());
                        }
                    }


                } else if (isDelayed.equals("0")){

                    // Undelayed follow-up: same photo handling, and the time and measures are
                    // again omitted when there are no photos.
                    if (TextUtils.isNullorEmpty(photos)){
                        jsonObject.put("hazardRectificationPhoto", "");
                    }else {
                        if (",".equals(photos.charAt(0)+"")){
                            jsonObject.put("hazardRectificationPhoto", photos.substring(1));
                        }else {
                            jsonObject.put("hazardRectificationPhoto", photos);
                        }

                        jsonObject.put("delayTime", TextUtils.isNullorEmpty(tvYanqiTime.getText().toString().trim()) ? "" : tvYanqiTime.getText().toString().trim());
                        jsonObject.put("rectificationOrControlMeasures", TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim()) ? "" : cuosiEt.getText().toString().trim());
                    }
                }
            }

            // The record id is taken from the loaded details, or from the intent extra when they are missing.
            jsonObject.put("jdInspectionItemsRecordId",databean != null && databean.data != null ? databean.data.jdInspectionItemsRecordId : jdInspectionItemsRecordId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("lhm", "SECURITYINSPECTIONAN = " + jsonObject.toString());
        // POSTs the body as JSON. The loading dialog opened by the submit button is hidden on both
        // outcomes.
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/modificationOfEnterpriseInspectionResults", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);

                BaseBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (bean != null) {
                    // The server message is shown whatever the code, before acting on it.
                    ToastUtils.show(bean.msg);
                    if (bean.code == 200) {
                        // Tells the caller that the record changed, then closes the page.
                        setResult(RESULT_OK);
                        finish();
                    } else if (bean.code == 401 || bean.code == 502) {
                        // 401 or 502 starts the same automatic re-login as the detail fetch, and
                        // the page stays open.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }
        });
    }


    /**
     * Stays true until setdata finds a stored delay answer. It selects first-report or follow-up
     * rules in the selectors, the submit checks, the submit body and photo picking.
     */
    private Boolean chuci = true;//默认第一次上报

    private void setdata(DetailsOfSupervisionAndInspectionResultsBean databean) {

        // Fills the three photo grids first; zhenggaihou also refills mLocalMediaList and
        // mAdapter.
        zhenggaiqian(databean);
        tongzhidanduotu(databean);
        zhenggaihou(databean);

        edTitle.setText(databean.data.taskName);
        // The level, status and delay answers are shown as text that Fuzhi maps from the stored
        // codes.
        tvDengji.setText(Fuzhi.gethazardLevel(databean.data.hazardLevel));
        tvYinhuanname.setText(databean.data.hazardName);
        etRemark.setText(databean.data.hazardDescription);

        edZhenggaizijin.setText(TextUtils.isNullorEmpty(databean.data.rectificationFunds) ? "" : databean.data.rectificationFunds);

        tvZhenggaitype.setText(Fuzhi.getzhenggaiType(databean.data.rectificationStatus));
        tvZhenggaitime.setText(TextUtils.isNullorEmpty(databean.data.rectificationDate) ? "" : databean.data.rectificationDate);
        // isDelayed and rectificationStatus start from the stored record, so a follow-up can be
        // submitted without touching the selectors.
        isDelayed = databean.data.isDelayed;
        tvYanqi.setText(Fuzhi.getexistsHazard(databean.data.isDelayed));
        rectificationStatus = databean.data.rectificationStatus;

        rectificationStatusold = databean.data.rectificationStatus;
     
        // An empty stored delay answer means nothing has been reported yet. The status row shows
        // only in follow-ups, because on a first report the delay answer drives the status.
        if (TextUtils.isNullorEmpty(databean.data.isDelayed)) {
            //第一次上报
            chuci = true;
            llZhenggaiType.setVisibility(View.GONE);
        } else {
            //整改阶段
            chuci = false;
            llZhenggaiType.setVisibility(View.VISIBLE);
        }

        // In a follow-up whose stored answer is not 0, the time row shows the stored time for
        // editing.
        if (!chuci && !"0".equals(databean.data.isDelayed)){
            llShifouyanqiTime.setVisibility(View.VISIBLE);
        }else {
            llShifouyanqiTime.setVisibility(View.GONE);
        }

        // Kept as the baseline that the submit and add-photo checks compare the picker text
        // against.
        delayTime = databean.data.delayTime;
        tvYanqiTime.setText(TextUtils.isNullorEmpty(databean.data.delayTime) ? "" : databean.data.delayTime);
        rectificationOrControlMeasuresold = databean.data.rectificationOrControlMeasures;
        cuosiEt.setText(TextUtils.isNullorEmpty(databean.data.rectificationOrControlMeasures) ? "" : databean.data.rectificationOrControlMeasures);

    }



    //通知单多图，无编辑功能
    private void tongzhidanduotu(DetailsOfSupervisionAndInspectionResultsBean databean) {
        // Splits the comma-separated attachment URLs into a read-only grid; an empty or null value
        // shows nothing. For example, "a,b" shows two tiles, and tapping the second opens the zoom
        // page at position 1 with both URLs.
        String[] picArr = null;
        if (TextUtils.isNullorEmpty(databean.data.attachmentAddress)) {
            picArr = new String[0];
        } else {
            picArr = databean.data.attachmentAddress.split(",");
        }
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < picArr.length; i++) {
            stringList.add(picArr[i]);
        }
        PicShowStringAdapter picAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, stringList);
        picZhenggaiListRecyclerView.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = picAdapter.getItem(position);

            //跳转大图页面//查看大图
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            // The list is an ArrayList, which is Serializable, so the cast succeeds.
            intent.putExtra("dataBean", (Serializable) stringList);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });
    }

    //整改后----可编辑页面
    private void zhenggaihou(DetailsOfSupervisionAndInspectionResultsBean databean) {
        // Each stored URL becomes a LocalMedia whose real, plain and compress paths all equal the
        // URL. uploadLoadImg later sees an http path for these items and does not upload them
        // again.
        hazardRectificationPhoto = databean.data.hazardRectificationPhoto;

        String[] picArr = null;
        if (TextUtils.isNullorEmpty(databean.data.hazardRectificationPhoto)) {
            picArr = new String[0];
        } else {
            picArr = databean.data.hazardRectificationPhoto.split(",");
        }

        List<String> stringList = new ArrayList<>();
        // Clearing first keeps a repeated load from duplicating the photos.
        mLocalMediaList.clear();
        for (int i = 0; i < picArr.length; i++) {
            stringList.add(picArr[i]);

            LocalMedia localMedia = new LocalMedia();
            localMedia.setRealPath(picArr[i]);
            localMedia.setPath(picArr[i]);
            localMedia.setCompressPath(picArr[i]);
            localMedia.setFileName(picArr[i]);

            mLocalMediaList.add(localMedia);
        }

        // The adapter is given mLocalMediaList itself, so later clears of that list also empty the
        // grid once it is notified.
        mAdapter.setList(mLocalMediaList);
        mAdapter.notifyDataSetChanged();

    }

    //整改前
    private void zhenggaiqian(DetailsOfSupervisionAndInspectionResultsBean databean) {
        // Builds the before-rectification grid the same way as the notice grid: split on commas,
        // read-only, tap to zoom.
        String[] picArr = null;
        if (TextUtils.isNullorEmpty(databean.data.hazardPhoto)) {
            picArr = new String[0];
        } else {
            picArr = databean.data.hazardPhoto.split(",");
        }

        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < picArr.length; i++) {
            stringList.add(picArr[i]);
        }

        PicShowStringAdapter picAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, stringList);
        piczhenggaiqianListRecyclerView.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = picAdapter.getItem(position);

            //跳转大图页面//查看大图
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            intent.putExtra("dataBean", (Serializable) stringList);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });
    }


    /**
     * Index of the next photo to upload. uploadLoadImg advances it after each upload or skip, and
     * the submit paths reset it to 0 when they rebuild the list.
     */
    private int mCurUploadImgIndex = 0;
    private List<LocalMedia> mNeedUploadZhenggaiImgList = new ArrayList<>();

    /**
     * Uploads mNeedUploadZhenggaiImgList in order, one item at a time, recursing from each success
     * callback, so uploads never overlap. For example, with three photos where the second is
     * already a URL: index 0 uploads, 1 is skipped, 2 uploads, and index 3 fires the callback.
     */
    private void uploadLoadImg(UploadAllImgCallback callback) {
        // An empty list reaches here on the first call, so the callback runs at once.
        if (mCurUploadImgIndex >= mNeedUploadZhenggaiImgList.size()) {
            //已上传所有图片完成
            if (callback != null) {
                callback.onUploadSuccess();
            }
            return;
        }

        LocalMedia localMedia = mNeedUploadZhenggaiImgList.get(mCurUploadImgIndex);
        //获取压缩后的地址
        String localMediaPath;
        // Prefers the compressed file, then the real path, then the plain path.
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else {
            if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                localMediaPath = localMedia.getRealPath();
            } else {
                localMediaPath = localMedia.getPath();
            }
        }

        // 已在服务器上的图片无需再上传
        if (localMediaPath.startsWith("http")) {
            localMedia.setCompressPath(localMediaPath);
            mCurUploadImgIndex++;
            uploadLoadImg(callback);
            return;
        }

        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);

        //上传单张图片到平台
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure ends the chain: the index stays on the failed photo, the dialog is
                // hidden and submit is not called. The submit paths that rebuild the list start
                // again from the first photo.
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);

                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    // Strips backslashes from the returned URL and stores it as the compress path,
                    // replacing the local file path for submit.
                    String imgUrl = uploadFileInfoResp.url.replace("\\", "");
                    localMedia.setCompressPath(imgUrl);
                    mCurUploadImgIndex++;
                    uploadLoadImg(callback);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }



    /**
     * Called once every item in the upload list has a server URL.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    GridImageAdapter mAdapter;
    /**
     * Shared limit for the grid adapter and the picker's selection count.
     */
    private int maxImgNum = 9;
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // No geocoded address yet means the watermark would have no text, so picking is
            // refused.
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位失败");
                return;
            }

            // In a delayed follow-up, photos cannot be added once the picker shows a time
            // different from the stored one.
            if (!chuci && isDelayed.equals("1") && !delayTime.equals(tvYanqiTime.getText().toString().trim())) {
                ToastUtils.show("您已经更改延期时间");
                return;
            }

            // Opens the multi-select gallery with the camera, up to 9 images, and with the
            // adapter's items preselected. Images of 100 KB or more are compressed asynchronously,
            // and the result arrives in onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(getCurActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                    .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                    .isWeChatStyle(true) // 是否使用微信图片选择风格
                    .isUseCustomCamera(false) // 是否使用自定义相机
                    .setLanguage(-1)
                    .isPageStrategy(true)
                    .setRecyclerAnimationMode(-1)
                    .isWithVideoImage(true)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(maxImgNum) // 可选照片最大数
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)
                    .closeAndroidQChangeWH(true)//#如果图片有旋转角度则对其处理
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//同上
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                    .isOriginalImageControl(false)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(false)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isEnablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .withAspectRatio(1, 1)
                    .isCompress(true)
                    .synOrAsy(false) //同步true或异步false 压缩
                    .selectionData(mAdapter.getData())//当前已选中的图片 List
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed gallery result is handled; a cancel or empty result leaves the current
        // photos as they are.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> pictureResultList = PictureSelector.obtainMultipleResult(data);
            if (pictureResultList == null || pictureResultList.size() == 0) {
                return;
            }

            List<LocalMedia> medias = new ArrayList<>();
            for (int i = 0; i < pictureResultList.size(); i++) {

                // For local images whose path lacks IMG_CMPNEW_, the current address is drawn at
                // the bottom-left, and the result is passed to ImageUtil.getnewpath along with the
                // item. Paths that contain the marker are left as they are.
                if (!pictureResultList.get(i).getPath().startsWith("http")) {

                    if (!pictureResultList.get(i).getPath().contains("IMG_CMPNEW_")) {
                        //添加水印
                        ImageUtil.getnewpath(ImageWaterUtil.drawTextToLeftBottom(this, address, "", pictureResultList.get(i), null), pictureResultList.get(i));
                    }

                } else {
                    // Items that are already URLs get their real path as the compress path, so
                    // uploadLoadImg and submit see the URL.
                    pictureResultList.get(i).setCompressPath(pictureResultList.get(i).getRealPath());
                }

                medias.add(pictureResultList.get(i));

            }
            // Replaces the photos with the full returned selection rather than appending to them.
            mLocalMediaList.clear();
            mLocalMediaList.addAll(medias);
            // The adapter gets a copy, so later changes to mLocalMediaList reach the grid only
            // through another setList.
            mAdapter.setList(getPreviewMediaList(mLocalMediaList));
            mAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Returns a new list holding the same LocalMedia objects, so the caller cannot change the
     * source list's membership.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> list) {
        List<LocalMedia> previewMediaList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            previewMediaList.add(list.get(i));
        }
        return previewMediaList;
    }

    /**
     * 定位
     */
    private void myLocation() {
        // Any exception thrown while starting the request is only printed, leaving address empty.
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }

                    // Only GPS or network fixes are geocoded; any other result type only shows a
                    // toast asking the user to retry somewhere with signal.
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        Log.e("myLocation: ", bdLocation.getLocationID() + "");
                        getaddress(bdLocation);

                    } else {
                        com.ky.luancheng.utils.ToastUtils.showToast("定位失败，请到有网络地方或空旷的地方重新定位");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getaddress(BDLocation bdLocation) {
        // Reverse-geocodes the fix. On error, address keeps its previous value.
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String reusltaddress) {
                // Once non-empty, this unblocks photo picking and becomes the watermark text for
                // the next picked images.
                address = reusltaddress;
            }

            @Override
            public void onError(SearchResult.ERRORNO error, int SearchType) {
            }
        });
    }

}
