/*
 * Shows one supervision-inspection result, loaded by the record id from the intent, and posts the
 * rectification and enforcement fields back to the server. initView binds the views and pickers
 * and starts the detail request. A successful response goes to setdata, which fills the text views
 * and both photo grids, and sets the isEnforcement and enforcementType codes that the pickers may
 * later overwrite. The submit button checks fields according to whether enforcement is chosen,
 * then submit builds a JSON body from the same fields and views and returns RESULT_OK when the
 * server answers code 200. A gallery picker, watermarking in onActivityResult and a sequential
 * upload helper handle locally picked images, and codes 401 or 502 from either request start an
 * automatic re-login.
 */
package com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujianchajieguo;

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

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.GridImageAdapter;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.model.shuangkong.DetailsOfSupervisionAndInspectionResultsBean;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.DecimalDigitsInputFilter;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiandujianchaInfoJieguoActivity extends BaseActivity {

    /**
     * Grid for the hazard photos from the detail response; shebeiduotu fills it.
     */
    private RecyclerView piczhenggaiqianListRecyclerView;
    /**
     * Starts with the GridImageAdapter for picking images; zhenggaiHou replaces that adapter with
     * a read-only PicShowStringAdapter once details load.
     */
    private RecyclerView picListRecyclerViewZhenggaiHou;
    /**
     * Images picked in the gallery; onActivityResult replaces its contents, and the preview tap
     * reads from it.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    private String id;
    private TextView edTitle;
    private TextView tvDuixiangfenlei;
    private TextView tvJianchaduixiang;
    private TextView tvDengji;
    private TextView tvYinhuanname;
    private TextView etRemark;
    private TextView tvZhenggaizijin;
    private TextView tvZhenggaitype;
    private TextView tvZhenggaitime;
    private TextView tvZhenggaicuoshi;
    TextView tvShifouzhifa;
    private EditText edChufaJine;
    private EditText edZhenggaihuocuoshi;
    private EditText edzhenggaicuoshi;
    LinearLayout llShifazhitype;
    TextView tvZhifaType;
    private TextView tvzhifatime;
    private LinearLayout ly1;
    /**
     * Passed as the text to the watermark drawn on each newly picked local image.
     */
    private String address = "";
    List<String> enforcementTypes = new ArrayList<>();
    List<String> yesno = new ArrayList<>();
    private GridImageAdapter mAdapter;
    /**
     * Codes sent on submit: isEnforcement is "1" for enforcement and "0" for none, and
     * enforcementType is the picker index plus one. Both are first set from the detail response in
     * setdata.
     */
    String enforcementType = "";
    String isEnforcement = "";
    /**
     * Record key read from the intent; sent as a query parameter when loading and as a body field
     * when submitting.
     */
    private String jdInspectionItemsRecordId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jianduanjiancha_info_jieguo;
    }

    @Override
    protected void initView() {
        jdInspectionItemsRecordId = getIntent().getStringExtra("jdInspectionItemsRecordId");
        // Picker options come from string-array resources; the order of the enforcementType array
        // matters because the chosen index becomes the type code.
        enforcementTypes = Arrays.asList(getResources().getStringArray(R.array.enforcementType));
        yesno = Arrays.asList(getResources().getStringArray(R.array.yesno));
        // Starts the async detail request before the views below are found; setdata writes to
        // those views, so the response must be handled only after initView has assigned them.
        getdetailsOfSupervisionAndInspectionResults();

        findView(R.id.back_iv, v -> finish());
        ly1 = findView(R.id.ly1);
        findTextView(R.id.page_title_tv, "监督检查结果");
        piczhenggaiqianListRecyclerView = findView(R.id.pic_list_view);
        GridLayoutManager manager =
                new GridLayoutManager(this, 4);
        piczhenggaiqianListRecyclerView.setLayoutManager(manager);

        picListRecyclerViewZhenggaiHou = findView(R.id.pic_list_view_zhenggai_hou);
        GridLayoutManager manager1 =
                new GridLayoutManager(this, 4);
        picListRecyclerViewZhenggaiHou.setLayoutManager(manager1);
        // The add-picture listener is a field initialised at construction, so it is already set
        // when passed here.
        mAdapter = new GridImageAdapter(BaseApplication.getContext(), onAddPicClickListener);
        picListRecyclerViewZhenggaiHou.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 4), false));
        // Tapping a picked image previews a copy of mLocalMediaList, opened at that position.
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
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
        // Matches maxSelectNum(9) in the gallery picker.
        mAdapter.setSelectMax(9);
        picListRecyclerViewZhenggaiHou.setAdapter(mAdapter);

        edTitle = findView(R.id.tv_guanlianrenwu);
        tvDuixiangfenlei = findView(R.id.tv_duixiangfenlei);
        tvJianchaduixiang = findView(R.id.tv_jianchaduixiang);
        tvDengji = findView(R.id.tv_dengji);
        tvYinhuanname = findView(R.id.tv_yinhuanname);
        etRemark = findView(R.id.remark_et);
        tvZhenggaizijin = findView(R.id.tv_zhenggaizijin);
        tvZhenggaitype = findView(R.id.tv_zhenggaitype);
        // The picked date is formatted by TimeUtil and shown; submit reads this text back as
        // rectificationDate, and it is the one field checked in every submit.
        tvZhenggaitime = findView(R.id.tv_zhenggaitime, v -> {
            AddressRegionSelectUtils.getInstance().showTimePickernow(JiandujianchaInfoJieguoActivity.this,
                    (date, v1) -> tvZhenggaitime.setText(TimeUtil.getYmdHmsTimeFromDatenian(date)));
        });
        tvZhenggaicuoshi = findView(R.id.tv_zhenggaicuoshi);

        tvShifouzhifa = findView(R.id.tv_shifouzhifa, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            // Only the two yes/no answers change state: "是" sets isEnforcement to "1" and reveals
            // the enforcement group, "否" sets "0" and hides it; any other option only changes the
            // label.
            AddressRegionSelectUtils.getInstance().showCheckSelect(JiandujianchaInfoJieguoActivity.this, yesno, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String result) {
                    tvShifouzhifa.setText(result);
                    if (result.equals("是")) {
                        isEnforcement = "1";
                        llShifazhitype.setVisibility(View.VISIBLE);
                    } else if (result.equals("否")) {
                        isEnforcement = "0";
                        llShifazhitype.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        });

        edChufaJine = findView(R.id.ed_chufa_jine);
        edChufaJine.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6)});
        edZhenggaihuocuoshi = findView(R.id.ed_zhenggaihuocuoshi);
        edzhenggaicuoshi = findView(R.id.ed_zhenggaicuoshi);
        llShifazhitype = findView(R.id.ll_shifazhitype);
        // Hidden until enforcement is chosen in the picker or loaded as "1" in setdata.
        llShifazhitype.setVisibility(View.GONE);
        tvZhifaType = findView(R.id.tv_zhifa_type, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);

            AddressRegionSelectUtils.getInstance().showCheckSelect(JiandujianchaInfoJieguoActivity.this,
                    enforcementTypes, new AddressRegionSelectUtils.OnRegionSelect() {
                        @Override
                        public void onSelect(int options1, String result) {
                            tvZhifaType.setText(result);
                            // The type code is the one-based option index: choosing the first
                            // option stores "1", the third stores "3".
                            enforcementType = (options1 + 1) + "";
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
        // The formatted date shown here is sent as enforcementDate, and only when enforcement is
        // "1".
        tvzhifatime = findView(R.id.tv_zhifa_time, v -> {
            AddressRegionSelectUtils.getInstance().showTimePickerOne(JiandujianchaInfoJieguoActivity.this,
                    (date, v1) -> {
                        tvzhifatime.setText(TimeUtil.getYmdHmsTimeFromDatenian(date));
                    });
        });
        findView(R.id.tv_submit, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            // An isEnforcement of "2" stops the submit with a prompt to choose whether to enforce.
            if ("2".equals(isEnforcement)) {
                ToastUtils.show("请选择是否执法");
                return;
            } else if (TextUtils.isNullorEmpty(tvZhenggaitime.getText().toString().trim())) {
                ToastUtils.show("请选择整改时间");
                return;
            } else {
                // With enforcement ("1"), time, type, penalty amount and other notes are all
                // required, checked in that order, and the first empty one stops the submit with
                // its own prompt. With any other value only the rectification time has been
                // checked.
                if (isEnforcement.equals("1")) {
                    if (TextUtils.isNullorEmpty(tvzhifatime.getText().toString().trim())) {
                        ToastUtils.show("请选择执法时间");
                        return;
                    }
                    if (TextUtils.isNullorEmpty(tvZhifaType.getText().toString().toString())) {
                        ToastUtils.show("请选择执法类型");
                        return;
                    }
                    if (TextUtils.isNullorEmpty(edChufaJine.getText().toString().trim())) {
                        ToastUtils.show("请填写处罚金额");
                        return;
                    }
                    if (TextUtils.isNullorEmpty(edZhenggaihuocuoshi.getText().toString().trim())) {
                        ToastUtils.show("请输入其他执法说明");
                        return;
                    }
                } else {
                    if (isEnforcement.equals("0")) {
                    }
                }
            }
            // Without a network connection the click does nothing more; otherwise the loading
            // dialog stays up until a submit callback hides it.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "");

                submit();
            }
        });
    }
    /**
     * Fetches the record by GET with the id in the query string and parses it with Gson. Code 200
     * fills the screen via setdata; 401 or 502 starts an automatic password login; any other code,
     * or a null bean, leaves the screen unfilled without a message. A transport failure shows a
     * toast.
     */
    private void getdetailsOfSupervisionAndInspectionResults() {


        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/detailsOfSupervisionAndInspectionResults", "jdInspectionItemsRecordId="+
                jdInspectionItemsRecordId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getCheckLine onSuccess = " + responseString);
                DetailsOfSupervisionAndInspectionResultsBean dataBean =
                        new Gson().fromJson(responseString, DetailsOfSupervisionAndInspectionResultsBean.class);
                if (dataBean != null && dataBean.code == 200) {
                    setdata(dataBean);
                } else {
                    if (dataBean != null && (dataBean.code == 401 || dataBean.code == 502)) {
                        // 登录失效，自动重新登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("加载详情失败");

            }
        });
    }
    /**
     * 提交接口
     */
    private void submit() {

        // Enforcement fields go in only when isEnforcement is "1", so a no-enforcement submit
        // carries just the flag, remarks, record id and rectification date.
        JSONObject object = new JSONObject();
        try {
            if (isEnforcement.equals("1")) {
                object.put("enforcementType", enforcementType);
                object.put("penaltyAmount", edChufaJine.getText().toString().trim());
                object.put("otherEnforcementNotes", edZhenggaihuocuoshi.getText().toString().trim());
                object.put("enforcementDate", tvzhifatime.getText().toString().trim());
            }
            //是否执法 0:不执法 1:执法
            object.put("isEnforcement", isEnforcement);
            // Remarks come from edzhenggaicuoshi and are sent as an empty string when blank.
            object.put("remarks", TextUtils.isNullorEmpty(edzhenggaicuoshi.getText().toString().trim()) ? "" : edzhenggaicuoshi.getText().toString().trim());
            object.put("jdInspectionItemsRecordId", jdInspectionItemsRecordId);
            object.put("rectificationDate", tvZhenggaitime.getText().toString().trim());

        } catch (JSONException e) {
            // A JSONException is only printed, so the request still goes out with whatever fields
            // were added before it.
            e.printStackTrace();
        }

        Log.e("lhm", "SECURITYINSPECTIONAN = " + object.toString());


        // Both callbacks hide the loading dialog shown by the submit button. On code 200 the
        // server message is shown and RESULT_OK is returned to the caller before finishing; on 401
        // or 502 a re-login starts and the screen stays open. A null parse result closes the
        // dialog without a message.
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/modifySupervisionAndInspection", object, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("提交失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                BaseBean infoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();

                if (infoBean != null) {
                    ToastUtils.show(infoBean.msg);
                    if (infoBean.code == 200) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        if (infoBean.code == 401 || infoBean.code == 502) {
                            // 登录失效，自动重新登录
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                        }
                    }
                }
            }
        });
    }


    /**
     * Fills every view from the response and also sets isEnforcement and enforcementType from it,
     * so submitting without touching the pickers resends the loaded codes. data and data.parentId
     * must be non-null. Object classification shows parentName alone when parentId equals childId,
     * otherwise both names joined by a comma, e.g. "A,B". Empty strings replace null or empty
     * optional fields.
     */
    private void setdata(DetailsOfSupervisionAndInspectionResultsBean databean) {
        shebeiduotu(databean);
        zhenggaiHou(databean);
        edTitle.setText(databean.data.taskName);
        if (databean.data.parentId.equals(databean.data.childId)) {
            tvDuixiangfenlei.setText(databean.data.parentName);
        } else {
            tvDuixiangfenlei.setText(databean.data.parentName +","+ databean.data.childName);
        }
        tvJianchaduixiang.setText(databean.data.inspectorName);
        tvYinhuanname.setText(databean.data.hazardName);
        tvDengji.setText(Fuzhi.gethazardLevel(databean.data.hazardLevel));
        etRemark.setText(databean.data.hazardDescription);
        tvZhenggaizijin.setText(TextUtils.isNullorEmpty(databean.data.rectificationFunds)?"":databean.data.rectificationFunds);
        tvZhenggaitype.setText(Fuzhi.getzhenggaiType(databean.data.rectificationStatus));
        tvZhenggaitime.setText(TextUtils.isNullorEmpty(databean.data.rectificationDate)?"":databean.data.rectificationDate);
        tvZhenggaicuoshi.setText(TextUtils.isNullorEmpty(databean.data.rectificationOrControlMeasures)?"":databean.data.rectificationOrControlMeasures);
        // The assignment inside the argument stores the code in the field and passes the same
        // value to Fuzhi for the label.
        tvShifouzhifa.setText(Fuzhi.getzhifa(isEnforcement = databean.data.isEnforcement));
        tvZhifaType.setText(Fuzhi.getenforcementType(enforcementType = databean.data.enforcementType));
        edChufaJine.setText(TextUtils.isNullorEmpty(databean.data.penaltyAmount)?"":databean.data.penaltyAmount);
        edZhenggaihuocuoshi.setText(TextUtils.isNullorEmpty(databean.data.otherEnforcementNotes)?"":databean.data.otherEnforcementNotes);
        tvzhifatime.setText(TextUtils.isNullorEmpty(databean.data.enforcementDate)?"":databean.data.enforcementDate);
        edzhenggaicuoshi.setText(!TextUtils.isNullorEmpty(databean.data.remarks)?databean.data.remarks:"");

        // Visibility follows the loaded flag, so only "1" opens the enforcement group on load.
        if ("1".equals(databean.data.isEnforcement)) {
            llShifazhitype.setVisibility(View.VISIBLE);
        } else {
            llShifazhitype.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the comma-separated rectification photo URLs into the after-rectification grid,
     * replacing the picking adapter. Null or empty gives no items; "a.jpg,b.jpg" gives two.
     * String.split drops trailing empty entries, so "a.jpg," gives one. Tapping an item opens
     * ImageZoomActivity with the whole list and the tapped position.
     */
    private void zhenggaiHou(DetailsOfSupervisionAndInspectionResultsBean databean) {
        String[] split = TextUtils.isNullorEmpty(databean.data.hazardRectificationPhoto)?new String[0]:databean.data.hazardRectificationPhoto.split(",");
        final List<String> dataBean1 = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            dataBean1.add(split[i]);
        }
        PicShowStringAdapter picShowAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, dataBean1);
        picListRecyclerViewZhenggaiHou.setAdapter(picShowAdapter);
        picShowAdapter.notifyDataSetChanged();
        picShowAdapter.setOnItemClickListener((adapter, view, position) -> {
            String pic = picShowAdapter.getItem(position);
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            // The ArrayList is passed as Serializable so ImageZoomActivity receives every URL, not
            // just the tapped one.
            intent.putExtra("dataBean", (Serializable) dataBean1);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });
    }

    /**
     * Works like zhenggaiHou, but reads hazardPhoto and fills the before-rectification grid.
     */
    private void shebeiduotu(DetailsOfSupervisionAndInspectionResultsBean databean) {
        String[] split = TextUtils.isNullorEmpty(databean.data.hazardPhoto)?new String[0]:databean.data.hazardPhoto.split(",");

        final List<String> dataBean1 = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            dataBean1.add(split[i]);
        }
        PicShowStringAdapter picShowAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, dataBean1);
        piczhenggaiqianListRecyclerView.setAdapter(picShowAdapter);
        picShowAdapter.notifyDataSetChanged();
        picShowAdapter.setOnItemClickListener((adapter, view, position) -> {
            String pic = picShowAdapter.getItem(position);
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            intent.putExtra("dataBean", (Serializable) dataBean1);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });
    }

    /**
     * Index of the next image to upload; it is kept between calls, so after a failure the next
     * call starts at the image that failed.
     */
    private int mCurUploadImgIndex = 0;
    /**
     * Queue of images that uploadLoadImg walks through in order.
     */
    private List<LocalMedia> mNeedUploadZhenggaiImgList = new ArrayList<>();

    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * Uploads the queued images one at a time, each upload starting from the previous success
     * callback, so they go in list order. For each item the compressed path is preferred, then the
     * real path, then the plain path. A path starting with http counts as already uploaded and is
     * stored as its compress path. When the index reaches the list size the callback fires, at
     * once for an empty list. A failure stops the chain and hides the loading dialog without
     * calling back.
     */
    private void uploadLoadImg(UploadAllImgCallback uploadAllImgCallback) {
        if (mCurUploadImgIndex >= mNeedUploadZhenggaiImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMedia = mNeedUploadZhenggaiImgList.get(mCurUploadImgIndex);
        String localMediaPath = "";

        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            localMediaPath = localMedia.getRealPath();
        } else {
            localMediaPath = localMedia.getPath();
        }
        if (localMediaPath.startsWith("http")) {
            localMedia.setCompressPath(localMediaPath);
            mCurUploadImgIndex = mCurUploadImgIndex + 1;
            uploadLoadImg(uploadAllImgCallback);
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);

        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " +
                        statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " +
                        statusCode + ", response = " + response);
                UploadFileInfoResp infoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(response, UploadFileInfoResp.class);
                if (infoResp != null && infoResp.code == 200) {
                    String url = infoResp.url;
                    // Every backslash is removed before storing, so a returned "a\/b.jpg" is kept
                    // as "a/b.jpg".
                    url = url.replace("\\", "");
                    // The returned URL overwrites the compress path, which is the first path a
                    // later pass checks.
                    localMedia.setCompressPath(url);

                    mCurUploadImgIndex = mCurUploadImgIndex + 1;
                    uploadLoadImg(uploadAllImgCallback);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }
    /**
     * 复制一份用于预览的列表
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mediamList) {
        // Shallow copy: a new list holding the same LocalMedia objects, so a later clear and
        // addAll on mLocalMediaList does not change lists already handed to the adapter or the
        // preview.
        List<LocalMedia> previewMediaList = new ArrayList<>();
        for (int i = 0; i < mediamList.size(); i++) {
            previewMediaList.add(mediamList.get(i));
        }
        return previewMediaList;
    }

    /**
     * Opens the image gallery with multiple selection of one to nine items, camera and compression
     * on, and the adapter's current items preselected; the result comes back to onActivityResult
     * under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(getCurActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                    .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                    .isWeChatStyle(true)
                    .isUseCustomCamera(false)
                    .setLanguage(-1)
                    .isPageStrategy(true)
                    .setRecyclerAnimationMode(-1)
                    .isWithVideoImage(true)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalImageControl(false)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(false)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isEnablePreviewAudio(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .synOrAsy(false)
                    .selectionData(mAdapter.getData())
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };


    /**
     * Left empty; loading starts in initView.
     */
    @Override
    protected void initData() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles gallery results only; a null or empty selection keeps the old list untouched.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectImgList = PictureSelector.obtainMultipleResult(data);
                if (selectImgList == null || selectImgList.size() == 0) {
                    return;
                }
                List<LocalMedia> localMediaList = new ArrayList<>();
                for (int i = 0; i < selectImgList.size(); i++) {
                    String localMediaPath = selectImgList.get(i).getPath();
                    // Remote items take their real path as compress path; local items whose path
                    // lacks IMG_CMPNEW_ get a watermark drawn with address, and
                    // ImageUtil.getnewpath receives that result together with the item.
                    if (localMediaPath.startsWith("http")) {
                        selectImgList.get(i).setCompressPath(selectImgList.get(i).getRealPath());
                    } else {
                        if (!selectImgList.get(i).getPath().contains("IMG_CMPNEW_")) {
                            // 加水印后生成新图片
                            ImageUtil.getnewpath(ImageWaterUtil.drawTextToLeftBottom(JiandujianchaInfoJieguoActivity.this,
                                    address, "", selectImgList.get(i), null), selectImgList.get(i));
                        }
                    }
                    localMediaList.add(selectImgList.get(i));
                }
                // Contents are replaced, not appended; the picker opens with the adapter's items
                // preselected. The adapter then gets a fresh copy.
                mLocalMediaList.clear();
                mLocalMediaList.addAll(localMediaList);
                mAdapter.setList(getPreviewMediaList(mLocalMediaList));
                mAdapter.notifyDataSetChanged();

            }
        }
    }
}
