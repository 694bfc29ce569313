/*
 * Screen for creating or editing a risk assessment record. Started with a riskAssessmentId extra,
 * it loads that record into the form, offers deletion, and later updates the record; without the
 * extra it creates a new one. The form collects a title, a level chosen from two parallel
 * string-array resources, a geocoded address with coordinates, a responsible person from a server
 * list, a control time, a remark and up to nine images. Submitting checks that every field is
 * filled and, in edit mode, refuses a form with no changes. It then uploads images one at a time
 * through uploadLoadImg, replacing each item's compress path with the returned URL, and only after
 * the last upload calls submit to send the JSON. The address comes from a device fix at start or
 * from the map picker, and the same text is drawn onto newly picked photos.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.fengtxian;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.BaiduMapActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.GridImageAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.address.AddressBaiduBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.model.shuangkong.ChooseAResponsiblePersonBean;
import com.ky.luancheng.model.shuangkong.RiskAssessmentDetailsBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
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
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFengxianActivity extends BaseActivity {
    private RecyclerView picListRecyclerView;
    /**
     * Images currently shown in the grid. They come either from the loaded record's
     * comma-separated image string or from a gallery result, which replaces them all. Full-screen
     * preview also reads from this list.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();

    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    private GridImageAdapter mAdapter;
    /**
     * Geocoded address text from the latest location fix, map pick or loaded record. Adding photos
     * is refused while it is empty, and it is the text passed to the watermark step for new
     * photos.
     */
    private String address = "";
    private String areaAddressCode = "";
    private String addressfour = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
    private String countrysideCode = "";
    private String villageCode = "";
    private String resultnew = "";
    /**
     * Coordinates sent with the record as strings. Only the map picker result or the loaded record
     * sets them, never the start-up device fix, so on a new record they stay null until a map
     * pick.
     */
    private String markerLatitude;
    private String markerLongitude;
    private TextView tvAddress, tvDengji, tvGuankongTime;
    /**
     * Control time as loaded from the record, kept only for the unchanged-form check. The time
     * picker writes to tvGuankongTime, not here.
     */
    private String controlDate = "";
    private EditText edTitle, etRemark;
    private List<String> fengxiandengjiList = new ArrayList<>();
    /**
     * Parallel to fengxiandengjiList: the picker's index into the label array also selects the
     * value stored in riskLevel, so both resource arrays must keep the same length and order.
     */
    private List<String> fengxiandengjiPosList = new ArrayList<>();
    /**
     * Level value sent to the server. setdata maps "1" to "4" back to labels; any other value
     * leaves tvDengji empty, so validation then rejects the form until a level is picked.
     */
    private String riskLevel = "";
    TextView tvZerenren;
    /**
     * User id sent as responsiblePerson, while tvZerenren shows the matching nickname.
     */
    String responsiblePerson = "";
    /**
     * id is the server id sent back on edit. riskAssessmentId is the intent extra that switches
     * the screen into edit mode. responsiblePersonName keeps the loaded name for the
     * unchanged-form check.
     */
    private String id, riskAssessmentId, responsiblePersonName = "";
    /**
     * Nicknames in the same order as chooseAResponsiblePersonBean.rows, so a picker index selects
     * the matching row's userId.
     */
    List<String> zerenrenlist = new ArrayList<>();
    ChooseAResponsiblePersonBean chooseAResponsiblePersonBean;
    private boolean granted;
    /**
     * Cursor for the sequential upload chain, reset to 0 before each submit attempt.
     */
    private int mCurUploadImgIndex = 0;
    /**
     * Snapshot of the adapter's items taken at submit time. uploadLoadImg rewrites each item's
     * compress path to its URL, and submit joins those paths.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private String image = "";
    private CommonDialog mConfirmDialog;
    /**
     * Loaded record kept for the unchanged-form comparison; while it is null that comparison is
     * skipped.
     */
    private RiskAssessmentDetailsBean databean;

    private LinearLayout ly1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fengxian;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A non-empty extra puts the screen in edit mode: the details are fetched and a delete
        // action appears in the title bar.
        riskAssessmentId = getIntent().getStringExtra("riskAssessmentId");
        // The assignment inside the condition stores the permission result. Without permission no
        // fix is requested; the user is sent to the permission settings page, and address stays
        // empty until a map pick or loaded record fills it.
        if (granted = XXPermissions.isGrantedPermissions(AddFengxianActivity.this, AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        // Loaded once here. Each success appends to zerenrenlist, so the list stays aligned with
        // rows only because it loads once.
        getChooseAResponsiblePerson();
        findView(R.id.back_iv, v -> {
            finish();
        });
        ly1 = findView(R.id.ly1);
        fengxiandengjiList = Arrays.asList(getResources().getStringArray(R.array.fengxiandengji));
        fengxiandengjiPosList = Arrays.asList(getResources().getStringArray(R.array.fengxiandengjipos));
        findTextView(R.id.page_title_tv, "风险评估");
        picListRecyclerView = findView(R.id.pic_list_view);
        // Four columns, matching the span count given to the spacing decoration and the picker's
        // imageSpanCount.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(manager);
        // 每个图片之间的间距 dp
        int itemSpacingDp = 4;
        int itemSpacingPx = ScreenUtils.dip2px(this, itemSpacingDp);
        boolean showHeadAndFoot = false;
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, itemSpacingPx, showHeadAndFoot);
        picListRecyclerView.addItemDecoration(itemDecoration);
        if (!TextUtils.isNullorEmpty(riskAssessmentId)) {
            getRiskassessmentdetails();
            TextView view = findView(R.id.name_right);
            view.setText("删除");
            view.setTextColor(getResources().getColor(R.color.red));
            view.setOnClickListener(v -> {
                showConfirmDialog();
            });
            view.setVisibility(View.VISIBLE);

        }
        edTitle = findView(R.id.ed_title);
        tvDengji = findView(R.id.tv_dengji, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            showCheckSelect();
        });


        tvAddress = findView(R.id.tv_address);

        // Request code 100 sends the map picker's result to the first branch of onActivityResult.
        // The location permission is checked again on every tap.
        findView(R.id.img_address, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            if (granted = XXPermissions.isGrantedPermissions(AddFengxianActivity.this, AndPermissionUtils.LOCATION)) {
                Intent intent = new Intent(mCurActivity, BaiduMapActivity.class);
                toActivity(intent, 100);
            } else {
                ToastUtils.show("请打开定位权限");
                XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
            }

        });

        etRemark = findView(R.id.remark_et);
        tvZerenren = findView(R.id.tv_zerenren, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            // Does nothing until the responsible-person list has loaded.
            if (chooseAResponsiblePersonBean == null
                    || chooseAResponsiblePersonBean.rows == null) {
                return;
            }
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, zerenrenlist, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String s) {
                    tvZerenren.setText(s);
                    // options1 indexes rows directly, relying on zerenrenlist having been built
                    // from the same rows in the same order.
                    responsiblePerson = chooseAResponsiblePersonBean.rows.get(options1).userId;
                }

                @Override
                public void onCancel() {

                }
            });


        });
        tvGuankongTime = findView(R.id.tv_guankong_time, v -> {
            // Only the text view is updated; submit reads the control time back from it.
            AddressRegionSelectUtils.getInstance().showTimePickernow(this, (date, v1) -> {
                tvGuankongTime.setText(TimeUtil.getYmdHmsTimeFromDatenian(date));
            });
        });
        findView(R.id.tv_submit, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            // Every text field must be non-blank and at least one image must be present; otherwise
            // only the toast in the else branch is shown.
            List<LocalMedia> data = mAdapter.getData();
            if (!TextUtils.isNullorEmpty(edTitle.getText().toString().trim())
                    && !TextUtils.isNullorEmpty(tvDengji.getText().toString().trim())
                    && !TextUtils.isNullorEmpty(tvAddress.getText().toString().trim())
                    && !TextUtils.isNullorEmpty(tvZerenren.getText().toString().trim())
                    && !TextUtils.isNullorEmpty(tvGuankongTime.getText().toString().trim())
                    && !TextUtils.isNullorEmpty(etRemark.getText().toString().trim())
                    && !data.isEmpty()) {
                // Edit mode with loaded details: the image string is rebuilt from the current
                // compress paths and every field is compared with the loaded record. Existing
                // remote images carry their URL as compress path, so an untouched list loaded from
                // "a,b" rejoins to "a,b" and matches.
                if (!TextUtils.isNullorEmpty(riskAssessmentId) && databean != null && databean.data != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < data.size(); i++) {
                        stringBuilder.append(data.get(i).getCompressPath());
                        if (i < data.size() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    String ispicnew = stringBuilder.toString();
                    Log.e("initView: ", "address:  " + address
                            + "   namenew:" + tvAddress.getText().toString().trim()
                            + "\nresponsiblePersonName:  " + responsiblePersonName
                            + "   responsiblePersonNamenew:" + tvZerenren.getText().toString()
                            + "\ncontrolDate:  " + controlDate
                            + "  controlDatenew:" + tvGuankongTime.getText().toString().trim()
                            + "\nreason:  " + databean.data.reason
                            + " etRemarknew:" + etRemark.getText().toString().trim()
                            + "\nriskName:  " + databean.data.riskName
                            + "   riskNamenew:" + edTitle.getText().toString().trim()
                            + "\nriskLevel:  " + databean.data.riskLevel
                            + "   riskLevelnew:" + riskLevel
                            + "\nimage:  " + databean.data.image
                            + "  ispicnew:" + ispicnew + "\n");
                    // All seven comparisons must match to block the submit. Changing any one
                    // field, or the order of the images, lets it through.
                    if (databean.data.location.equals(tvAddress.getText().toString().trim())
                            && responsiblePersonName.equals(tvZerenren.getText().toString())
                            && controlDate.equals(tvGuankongTime.getText().toString().trim())
                            && databean.data.reason.equals(etRemark.getText().toString().trim())
                            && databean.data.riskName.equals(edTitle.getText().toString().trim())
                            && databean.data.riskLevel.equals(riskLevel)
                            && ispicnew.equals(databean.data.image)) {
                        ToastUtils.show("未修改任何内容，请勿重新提交");
                        return;
                    }

                }
                // Resets the upload state so a retry after a failed upload starts again from the
                // first image.
                image = "";
                mCurUploadImgIndex = 0;
                mNeedUploadImgList.clear();
                mNeedUploadImgList.addAll(data);
                // When offline nothing happens and no message is shown. Otherwise the loading
                // dialog stays up until the upload chain or the final request finishes or fails.
                if (ZyUtils.getInstance().isNetConnected()) {
                    ZyUtils.getInstance().showLoadingDialog(this, "");
                    uploadLoadImg(() -> {
                        submit();
                    });
                }
            } else {
                ToastUtils.show("请完善信息");
            }
        });


        mAdapter = new GridImageAdapter(BaseApplication.getContext(), onAddPicClickListener);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(getCurActivity()).themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, getPreviewMediaList(mLocalMediaList));
            }

            @Override
            public void openPicture() {
            }
        });
        mAdapter.setSelectMax(9);
        picListRecyclerView.setAdapter(mAdapter);


    }


    /**
     * Uploads mNeedUploadImgList one item at a time: each success advances mCurUploadImgIndex and
     * calls this method again, and once the index reaches the list size the callback fires. With
     * three items the calls run at index 0, 1 and 2, then index 3 triggers onUploadSuccess. A
     * failed upload hides the loading dialog and stops the chain without calling the callback, so
     * submit is never sent.
     */
    private void uploadLoadImg(UploadAllImgCallback uploadAllImgCallback) {
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath;
        // Path choice order: the compressed output first, then the real path, then the plain path.
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else {
            if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                localMediaPath = localMedia.getRealPath();
            } else {
                localMediaPath = localMedia.getPath();
            }
        }
        // 已上传的网络图片无需再次上传
        if (localMediaPath.startsWith("http")) {
            // Copying the URL into the compress path makes submit, which joins compress paths,
            // include it.
            localMedia.setCompressPath(localMediaPath);
            mCurUploadImgIndex++;
            uploadLoadImg(uploadAllImgCallback);
            return;
        }

        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode
                        + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode
                        + ", response = " + responseString);
                // Only code 200 counts as success. Any other code or an unparsable body ends the
                // chain the same way a transport failure does.
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    String url = uploadFileInfoResp.url.replace("\\", "");
                    localMedia.setCompressPath(url);
                    mCurUploadImgIndex++;
                    uploadLoadImg(uploadAllImgCallback);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Called once, after every image in the upload list has a URL in its compress path.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * Builds the JSON body from the form and the uploaded URLs and sends it: a POST to newRisks
     * when creating, a PUT to editRisk with the loaded id when editing. Both handlers hide the
     * loading dialog and toast the server message. They finish with RESULT_OK on code 200 and
     * trigger the automatic re-login on 401 or 502.
     */
    private void submit() {

        JSONObject jsonObject = new JSONObject();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mNeedUploadImgList.size(); i++) {
            stringBuilder.append(mNeedUploadImgList.get(i).getCompressPath());
            if (i < mNeedUploadImgList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        // Joined URLs; two uploads give "u1,u2".
        image = stringBuilder.toString();
        try {
            jsonObject.put("riskName", edTitle.getText().toString().trim());
            jsonObject.put("riskLevel", riskLevel);
            jsonObject.put("longitude", markerLongitude);
            jsonObject.put("latitude", markerLatitude);
            jsonObject.put("location", tvAddress.getText().toString().trim());
            jsonObject.put("reason", TextUtils.isNullorEmpty(etRemark.getText().toString().trim()) ? "" : etRemark.getText().toString().trim());
            // A leading comma is dropped before sending, so ",u1,u2" goes out as "u1,u2".
            if (",".equals("" + image.charAt(0))) {
                jsonObject.put("image", image.substring(1));
            } else {
                jsonObject.put("image", image);
            }
            jsonObject.put("controlDate", tvGuankongTime.getText().toString().trim());
            jsonObject.put("responsiblePerson", responsiblePerson);
            // id is sent only when editing, where setdata has filled it.
            if (!TextUtils.isNullorEmpty(riskAssessmentId)) {
                jsonObject.put("id", id);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isNullorEmpty(riskAssessmentId)) {
            AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/newRisks", jsonObject, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    ZyUtils.getInstance().hideLoadingDialog();
                    ToastUtils.show("接口异常，请重试");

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
        } else {
            AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/editRisk", jsonObject, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    ZyUtils.getInstance().hideLoadingDialog();
                    ToastUtils.show("接口异常，请重试");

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
        Log.e("SECURITYINSPECTIONAN: ", jsonObject.toString());
    }

    /**
     * Deletes the record named by riskAssessmentId. On code 200 the screen finishes with
     * RESULT_OK; 401 or 502 triggers re-login; any other code leaves the confirm dialog open with
     * no message.
     */
    private void deledata() {
        AsyncHttpUtils.getInstance().deletewenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/deleteRisk", "riskAssessmentId=" + riskAssessmentId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getCheckLine onSuccess = " + responseString);
                BaseBean listResp = new Gson().fromJson(responseString, BaseBean.class);
                if (listResp != null && listResp.code == 200) {
                    setResult(RESULT_OK);
                    finish();
                } else if (listResp != null && (listResp.code == 401 || listResp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("接口异常，请重试");
            }
        });
    }

    /**
     * Fetches the record behind riskAssessmentId, stores it in databean for the unchanged-form
     * check and fills the form through setdata. Codes other than 200, 401 and 502 leave the form
     * empty.
     */
    private void getRiskassessmentdetails() {
        ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/riskAssessmentDetails", "riskAssessmentId=" + riskAssessmentId, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getCheckLine onSuccess = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                databean = new Gson().fromJson(responseString, RiskAssessmentDetailsBean.class);
                if (databean != null && databean.code == 200) {
                    setdata(databean);
                } else if (databean != null && (databean.code == 401 || databean.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    /**
     * Copies the loaded record into the views and into the fields the unchanged-form check
     * compares against. address, responsiblePersonName and controlDate keep the loaded values
     * while the views hold copies the user can edit.
     */
    private void setdata(RiskAssessmentDetailsBean databean) {
        id = databean.data.id;
        markerLatitude = databean.data.latitude;
        markerLongitude = databean.data.longitude;
        // Fills the image grid from the record's stored image string.
        shebeiduotu(databean);
        address = databean.data.location;
        responsiblePerson = databean.data.responsiblePerson;
        edTitle.setText(databean.data.riskName);
        riskLevel = databean.data.riskLevel;
        switch (riskLevel) {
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
        responsiblePersonName = databean.data.responsiblePersonName;
        tvZerenren.setText(databean.data.responsiblePersonName);
        controlDate = databean.data.controlDate;
        tvGuankongTime.setText(databean.data.controlDate);
    }

    /**
     * Turns the comma-separated image string into LocalMedia items whose real, plain and compress
     * paths all hold the same entry; "a,b" becomes two items. An empty or null string yields an
     * empty grid. Entries starting with http are later skipped by uploadLoadImg and sent unchanged
     * by submit.
     */
    private void shebeiduotu(RiskAssessmentDetailsBean databean) {
        String[] split;
        if (TextUtils.isNullorEmpty(databean.data.image)) {
            split = new String[]{};
        } else {
            split = databean.data.image.split(",");
        }
        List<String> stringList = new ArrayList<>();
        mLocalMediaList.clear();
        for (int i = 0; i < split.length; i++) {
            stringList.add(split[i]);
            LocalMedia item = new LocalMedia();
            item.setRealPath(split[i]);
            item.setPath(split[i]);
            item.setCompressPath(split[i]);
            item.setFileName(split[i]);

            mLocalMediaList.add(item);
            Log.e("initPicListView: ", stringList.get(i));
        }
        mAdapter.setList(mLocalMediaList);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Loads the responsible-person list used by tvZerenren's picker. A failure is only logged,
     * which leaves that picker inactive.
     */
    private void getChooseAResponsiblePerson() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/chooseAResponsiblePerson", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "reqNetPointList onFailure = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "CHOOSEARESPONSIBLEPERSON = " + responseString);
                chooseAResponsiblePersonBean = new Gson().fromJson(responseString, ChooseAResponsiblePersonBean.class);
                if (chooseAResponsiblePersonBean != null && chooseAResponsiblePersonBean.code == 200) {
                    for (ChooseAResponsiblePersonBean.RowsDTO rowsDTO : chooseAResponsiblePersonBean.rows) {
                        zerenrenlist.add(rowsDTO.nickName);
                    }
                } else if (chooseAResponsiblePersonBean != null
                        && (chooseAResponsiblePersonBean.code == 401 || chooseAResponsiblePersonBean.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    /**
     * Shows the level labels. The chosen index sets both the displayed label and the parallel
     * value from fengxiandengjiPosList.
     */
    private void showCheckSelect() {
        AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, fengxiandengjiList, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int ops, String s) {
                tvDengji.setText(s);
                riskLevel = fengxiandengjiPosList.get(ops);
                Log.e("riskLevel: ", riskLevel);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Opens the gallery for up to nine images with compression on, run synchronously, and passes
     * the current grid items in as the preselection. onActivityResult then replaces the grid with
     * whatever list comes back.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Photos are refused until an address is known, because that address text is what gets
            // drawn onto each new photo.
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位失败");
                return;
            }
            PictureSelector.create(AddFengxianActivity.this)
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
                    // 最小选择数量
                    .minSelectNum(1)
                    // 每行显示个数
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
                    // 是否可预览音频
                    .isEnablePreviewAudio(true)
                    .isCamera(true)
                    // 是否开启缩放动画效果
                    .isZoomAnim(true)
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .synOrAsy(false)//同步false或异步true 压缩
                    .selectionData(mAdapter.getData())// 传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调 onActivityResult requestCode
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                addressBaiduBean = (AddressBaiduBean) data.getSerializableExtra("address");
                addressfour = addressBaiduBean.province + "," + addressBaiduBean.city + "," + addressBaiduBean.district + "," + addressBaiduBean.town;
                // Region codes come from truncating townCode and padding it with zeros. For
                // townCode "123456789" the results are "120000000000", "123400000000",
                // "123456000000" and "123456789000". townCode needs at least six characters or
                // substring throws.
                provinceCode = addressBaiduBean.townCode.substring(0, 2) + "0000000000";
                cityCode = addressBaiduBean.townCode.substring(0, 4) + "00000000";
                countyCode = addressBaiduBean.townCode.substring(0, 6) + "000000";
                countrysideCode = addressBaiduBean.townCode + "000";
                resultnew = "";
                /**
                 * 纬度
                 */
                this.markerLatitude = addressBaiduBean.markerLatitude;
                /**
                 * 经度
                 */
                this.markerLongitude = addressBaiduBean.markerLongitude;
                // This reverse geocoding updates both address and tvAddress, unlike the start-up
                // fix.
                getaddress(markerLatitude, markerLongitude);
            }

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                List<LocalMedia> mAddList = new ArrayList<LocalMedia>();
                for (int i = 0; i < selectList.size(); i++) {
                    // Local files whose path lacks the marker go through the watermark step with
                    // the current address. Remote items get their real path as compress path so
                    // that the upload step skips them.
                    if (!selectList.get(i).getPath().startsWith("http")) {
                        if (!selectList.get(i).getPath().contains("IMG_CMPNEW_")) {
                            ImageUtil.getnewpath(ImageWaterUtil.drawTextToLeftBottom(this, address, "", selectList.get(i), null), selectList.get(i));
                        }
                    } else {
                        selectList.get(i).setCompressPath(selectList.get(i).getRealPath());
                    }
                    mAddList.add(selectList.get(i));
                }
                // The returned list replaces the grid contents rather than being appended to them.
                mLocalMediaList.clear();
                mLocalMediaList.addAll(mAddList);
                mAdapter.setList(getPreviewMediaList(mLocalMediaList));
                mAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * 获取地理编码地址
     */
    private void getaddress(String markerLatitude, String markerLongitude) {

        BdLocationUtil.getGeoAddress(getCurActivity(), Double.parseDouble(markerLatitude), Double.parseDouble(markerLongitude), new BdLocationUtil.OnGeoCodeResultCallback() {

            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;
                tvAddress.setText(address);
            }

            @Override
            public void onError(SearchResult.ERRORNO errorNo, int arg1) {

            }
        });
    }

    /**
     * Copies the list into a new ArrayList holding the same LocalMedia objects in the same order.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mLocalMediaList) {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < mLocalMediaList.size(); i++) {
            list.add(mLocalMediaList.get(i));
        }
        return list;
    }

    /**
     * Requests one device fix. Only GPS or network fixes are geocoded; any other fix type shows a
     * toast, and a null result is ignored.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                            || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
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

    /**
     * Geocodes the start-up fix into address only. tvAddress stays empty, so on a new record the
     * user must still pick a point on the map to fill the form's address and coordinates.
     */
    private void getaddress(BDLocation bdLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {

            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;
            }

            @Override
            public void onError(SearchResult.ERRORNO errorNo, int arg1) {

            }
        });
    }

    /**
     * Builds the delete confirmation on first use and shows it unless it is already visible. It
     * cannot be closed by tapping outside or pressing back, only through its buttons. Nothing
     * happens once the activity is destroyed.
     */
    private void showConfirmDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mConfirmDialog == null) {
            WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(this);
            mConfirmDialog = CommonDialog.create(activityWeakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((v, dialog) -> {
                        if (activityWeakReference == null || activityWeakReference.get() == null || activityWeakReference.get().isFinishing()) {
                            return;
                        }

                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        TextView labelTv = v.findViewById(R.id.label_tv);
                        labelTv.setText("你确定要删除这条记录吗？");
                        cancelTv.setOnClickListener(v1 -> {
                            hideEditDialog();
                        });
                        TextView okTv = v.findViewById(R.id.ok_tv);
                        okTv.setOnClickListener(v1 -> {
                            // Confirming starts the delete request without closing the dialog; a
                            // successful delete finishes the activity.
                            deledata();

                        });

                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        hideEditDialog();
                    })
                    .setDialogWidth(com.ky.luancheng.utils.ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("ConfirmDialog");
        }
        if (mConfirmDialog.isShowing()) {
            return;
        }
        mConfirmDialog.show();
    }

    /**
     * Dismisses the dialog and drops the reference so the next showConfirmDialog builds a fresh
     * one. A second call finds null and does nothing.
     */
    private void hideEditDialog() {
        if (mConfirmDialog != null) {
            mConfirmDialog.dismissAllowingStateLoss();
            mConfirmDialog = null;
        }
    }


}
