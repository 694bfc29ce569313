/*
 * Lets the user publish one of five kinds of emergency record, chosen by the "type" intent extra,
 * which sets the page labels, the request class and the server path. initData adds a pathless
 * placeholder entry to the cover list and the picture list, and the adapters show it as the add
 * button. Picked images come back through onActivityResult. On publish, the form is checked and
 * the cover and pictures are queued in mNeedUploadImgList. uploadLoadImg then uploads them one at
 * a time, and the returned URLs go into the request before doRealPublishReq posts it as JSON.
 */
package com.ky.luancheng.activity.emergency;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddwushuiyinAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.model.req.EmergencyAccidentPublishReq;
import com.ky.luancheng.model.req.EmergencyPublishBaseReq;
import com.ky.luancheng.model.req.EmergencyTrainPublishReq;
import com.ky.luancheng.model.req.EmergencyXuanChuanPublishReq;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressPickerView;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.ToastUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应急发布界面
 */
public class EmergencyPublishActivity extends BaseActivity {

    /**
     * Called once after every queued image has uploaded. An upload failure ends the chain without
     * calling it.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * Path appended to BusinessHttpReqUtils.SERVICE_DOMAIN for the publish POST. initData sets it
     * from mType, and it stays empty for a type outside 1 to 5.
     */
    public String mServiceApi;
    public String mPageTitle;
    /**
     * Record kind read from the intent: 1 training, 2 drill, 3 publicity, 4 accident, 5 safety
     * training. It picks both the labels and the branch taken on publish.
     */
    public int mType;

    private TextView timeSelectTv;
    TextView regionSelectTv;
    private EditText titleEt;
    private EditText detailAddressEt;
    private EditText simpleDescEt;
    private EditText contentEt;

    /**
     * Values of mSelectPciType. They tell onActivityResult whether picked images replace the cover
     * or add to the picture list.
     */
    public static final int PIC_COVER_ADD = 1;
    public static final int PIC_LIST_ADD = 2;
    private RecyclerView mPicRecyclerView;
    private PicAddwushuiyinAdapter mPicAddAdapter;
    private CommonDialog mAddPicDialog;
    /**
     * Index 0 always holds the pathless placeholder from initData, and real pictures follow it.
     * The adapter shows this same list object, so changes here show after a notify.
     */
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    /**
     * Holds only the placeholder until a cover is picked. After that, onActivityResult replaces
     * the whole contents with the picked image.
     */
    private List<LocalMedia> mCoverSelectMediaList = new ArrayList<>();
    private RecyclerView mCoverRecyclerView;
    private PicAddwushuiyinAdapter mCoverAddAdapter;
    /**
     * Address tree from getaddress. The region picker receives whatever it holds when the picker
     * opens, so it may still be empty if the request has not returned.
     */
    private List<FiveAddressBean.DataDTO> listData = new ArrayList<>();
    /**
     * Comma-joined ids of the five picked levels. The region text view holds the matching names
     * instead.
     */
    String areaAddressCode;
    /**
     * Set by the list click handlers before selectPic. It is still read when the picker result
     * comes back, so it must not change in between.
     */
    private int mSelectPciType = PIC_COVER_ADD;
    /**
     * Server URLs in upload order. Index 0 is the cover and the rest are body pictures. Entries
     * are only ever appended, never removed.
     */
    private List<String> mUploadedImgUrlList = new ArrayList<>();
    /**
     * Queue for uploadLoadImg. It holds the cover first, then the pictures without the
     * placeholder.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Position of the next queued image to upload. It goes up by one only after a successful
     * upload, so after a failure it still points at the image that failed.
     */
    private int mCurUploadImgIndex = 0;
    private String address = "";

    /**
     * Puts the record kind in the "type" extra and hands the intent to the caller's toActivity
     * with request code 100. The RESULT_OK set after a successful publish goes back under that
     * code.
     */
    public static void toEmergencyPublishActivity(BaseActivity mCurActivity, int type) {
        Intent intent = new Intent(mCurActivity, EmergencyPublishActivity.class);
        intent.putExtra("type", type);
        mCurActivity.toActivity(intent, 100);
    }

    /**
     * Wires up the views and the publish button. initData reads timeSelectTv, regionSelectTv and
     * contentEt, so it depends on the assignments made here.
     */
    @Override
    protected void initView() {
        // Starts loading the address tree right away, so the data is usually there by the time the
        // region field is tapped.
        getaddress("0");
        findView(R.id.back_iv, v -> finish());
        timeSelectTv = findView(R.id.time_select_tv, v -> {
            // The picked date is written as text by TimeUtil.getYmdHmsTimeFromDate. That text is
            // sent as the time field on publish.
            AddressRegionSelectUtils.getInstance().showTimePicker(this,
                    (date, v1) -> timeSelectTv.setText(TimeUtil.getYmdHmsTimeFromDate(date)));
        });
        regionSelectTv = findView(R.id.region_select_tv, v -> {

            // A new popup and picker are built on every tap, each loaded with the current
            // listData. The popup is focusable so it takes input while it is open.
            final PopupWindow window = new PopupWindow(this);
            View layout = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
            AddressPickerView view = layout.findViewById(R.id.apvAddress);
            view.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
                @Override
                public void onSureClick(String address, String provinceCode_id, String cityCode_id, String districtCode_id, String cunCode_id, String huCode_id, String provinceCode, String cityCode, String districtCode, String cunCode, String huCode) {
                    // Shows the five level names joined by commas. This text is what goes in the
                    // request's address field, while the matching ids are kept separately.
                    regionSelectTv.setText(provinceCode + "," + cityCode + "," + districtCode + "," + cunCode + "," + huCode);
                    areaAddressCode = provinceCode_id + "," + cityCode_id + "," + districtCode_id + "," +
                            cunCode_id + "," + huCode_id;
                    window.dismiss();

                }
            });
            view.initData(listData);
            window.setContentView(layout);
            window.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            window.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setFocusable(true);
            window.showAsDropDown(regionSelectTv);

        });
        titleEt = findView(R.id.title_et);
        detailAddressEt = findView(R.id.detail_address_et);
        simpleDescEt = findView(R.id.desc_et);
        contentEt = findView(R.id.content_et);
        // Each branch builds its own request class from the same six inputs. It then checks them,
        // queues the images, uploads them and posts, and the three branches differ only in which
        // fields they fill.
        findView(R.id.publish_tv, v -> {
            // Types 1 and 2 share the training request, 3 and 5 share the publicity request, and 4
            // uses the accident request. Any other mType has no branch, so tapping publish does
            // nothing.
            switch (mType) {
                case 1:
                case 2:
                    EmergencyTrainPublishReq trainReq = new EmergencyTrainPublishReq();
                    trainReq.title = titleEt.getText().toString();
                    trainReq.trainTime = timeSelectTv.getText().toString();
                    trainReq.addressName = regionSelectTv.getText().toString();
                    trainReq.detailAddress = detailAddressEt.getText().toString();
                    trainReq.simpleDesc = simpleDescEt.getText().toString();
                    trainReq.recordDesc = contentEt.getText().toString();
                    // A field made only of spaces counts as empty, but the text sent is the
                    // untrimmed input. A cover and at least one real picture are also required.
                    if (TextUtils.isEmpty(trainReq.title.trim())
                            || TextUtils.isEmpty(trainReq.trainTime.trim())
                            || TextUtils.isEmpty(trainReq.addressName.trim())
                            || TextUtils.isEmpty(trainReq.detailAddress.trim())
                            || TextUtils.isEmpty(trainReq.simpleDesc.trim())
                            || TextUtils.isEmpty(trainReq.recordDesc.trim())
                            || !isCoverImgSelect() || !isPicListSelect()) {
                        ToastUtils.showRoundRectToast("请完善信息后再提交");
                        return;
                    }

                    ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
                    // Builds the upload queue. Example: cover [C] and pictures [placeholder, P1,
                    // P2] give [P1, P2] after remove(0), then [C, P1, P2] once the cover is
                    // inserted at the front. This order is why URL 0 is read as the cover.
                    mNeedUploadImgList.clear();
                    mNeedUploadImgList.addAll(mPicSelectMediaList);
                    mNeedUploadImgList.remove(0);
                    mNeedUploadImgList.addAll(0, mCoverSelectMediaList);
                    // The loading dialog shown above is closed only on the offline path or when an
                    // upload or the publish call ends.
                    if (ZyUtils.getInstance().isNetConnected()) {
                        uploadLoadImg(() -> {

                            ZyUtils.getInstance().insertLog("EmergencyPublish", "uploadLoadAllImg成功");
                            // URL 0 becomes the cover, and each later URL is added to the body as
                            // an img tag on its own line. Example: with URLs [u0, u1, u2],
                            // coverUrl is u0 and the body gains two img lines for u1 and u2.
                            trainReq.coverUrl = mUploadedImgUrlList.get(0);
                            for (int i = 1; i < mUploadedImgUrlList.size(); i++) {
                                trainReq.recordDesc += "\n" + "<img src=\"" + mUploadedImgUrlList.get(i) + "\">";
                            }
                            doRealPublishReq(trainReq);
                        });
                    } else {
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.showRoundRectToast("网络不可用，请检查网络");
                    }
                    break;
                // Type 5 uses this publicity request but keeps the training labels set in
                // initData.
                case 3:
                case 5:
                    EmergencyXuanChuanPublishReq req = new EmergencyXuanChuanPublishReq();
                    req.publicizeTitle = titleEt.getText().toString();
                    req.publicizeTime = timeSelectTv.getText().toString();
                    req.addressName = regionSelectTv.getText().toString();
                    req.detailAddress = detailAddressEt.getText().toString();
                    req.simpleDesc = simpleDescEt.getText().toString();
                    req.publicizeDesc = contentEt.getText().toString();
                    // Same rule as the training branch, applied to the publicity field names.
                    if (TextUtils.isEmpty(req.publicizeTitle.trim())
                            || TextUtils.isEmpty(req.publicizeTime.trim())
                            || TextUtils.isEmpty(req.addressName.trim())
                            || TextUtils.isEmpty(req.detailAddress.trim())
                            || TextUtils.isEmpty(req.simpleDesc.trim())
                            || TextUtils.isEmpty(req.publicizeDesc.trim())
                            || !isCoverImgSelect() || !isPicListSelect()) {
                        ToastUtils.showRoundRectToast("请完善信息后再提交");
                        return;
                    }

                    ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
                    mNeedUploadImgList.clear();
                    mNeedUploadImgList.addAll(mPicSelectMediaList);
                    mNeedUploadImgList.remove(0);
                    mNeedUploadImgList.addAll(0, mCoverSelectMediaList);
                    if (ZyUtils.getInstance().isNetConnected()) {
                        uploadLoadImg(() -> {

                            ZyUtils.getInstance().insertLog("EmergencyPublish", "uploadLoadAllImg成功");
                            // The body goes in publicizeDesc here, while the training request uses
                            // recordDesc.
                            req.coverUrl = mUploadedImgUrlList.get(0);
                            for (int i = 1; i < mUploadedImgUrlList.size(); i++) {
                                req.publicizeDesc += "\n" + "<img src=\"" + mUploadedImgUrlList.get(i) + "\">";
                            }
                            doRealPublishReq(req);
                        });
                    } else {
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.showRoundRectToast("网络不可用，请检查网络");
                    }

                    break;
                // In this request the short description goes to faultDesc and the long content to
                // faultDescInfo.
                case 4:
                    EmergencyAccidentPublishReq accidentReq = new EmergencyAccidentPublishReq();
                    accidentReq.title = titleEt.getText().toString();
                    accidentReq.happenTime = timeSelectTv.getText().toString();
                    accidentReq.faultAddress = regionSelectTv.getText().toString();
                    accidentReq.detailAddress = detailAddressEt.getText().toString();
                    accidentReq.faultDesc = simpleDescEt.getText().toString();
                    accidentReq.faultDescInfo = contentEt.getText().toString();
                    if (TextUtils.isEmpty(accidentReq.title.trim())
                            || TextUtils.isEmpty(accidentReq.happenTime.trim())
                            || TextUtils.isEmpty(accidentReq.faultAddress.trim())
                            || TextUtils.isEmpty(accidentReq.detailAddress.trim())
                            || TextUtils.isEmpty(accidentReq.faultDesc.trim())
                            || TextUtils.isEmpty(accidentReq.faultDescInfo.trim())
                            || !isCoverImgSelect() || !isPicListSelect()) {
                        ToastUtils.showRoundRectToast("请完善信息后再提交");
                        return;
                    }

                    ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
                    mNeedUploadImgList.clear();
                    mNeedUploadImgList.addAll(mPicSelectMediaList);
                    mNeedUploadImgList.remove(0);
                    mNeedUploadImgList.addAll(0, mCoverSelectMediaList);
                    if (ZyUtils.getInstance().isNetConnected()) {
                        uploadLoadImg(() -> {

                            ZyUtils.getInstance().insertLog("EmergencyPublish", "uploadLoadAllImg成功");
                            accidentReq.coverUrl = mUploadedImgUrlList.get(0);
                            for (int i = 1; i < mUploadedImgUrlList.size(); i++) {
                                // The picture tags go in faultDescInfo, the field taken from
                                // contentEt.
                                accidentReq.faultDescInfo += "\n" + "<img src=\"" + mUploadedImgUrlList.get(i) + "\">";
                            }
                            doRealPublishReq(accidentReq);
                        });

                    } else {
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.showRoundRectToast("网络不可用，请检查网络");
                    }
                    break;
            }
        });
    }

    /**
     * Loads the address tree for the given code, with "0" used from initView. On a 200 response
     * the tree replaces listData. Codes 401 and 502 start an automatic password login, and any
     * other code changes nothing.
     */
    private void getaddress(String code) {
        BusinessHttpReqUtils.getInstance().getaddress(code, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                // Both outcomes close the loading dialog, even when this request did not open it.
                com.hjq.toast.ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + response);
                ZyUtils.getInstance().hideLoadingDialog();
                FiveAddressBean addressBean = BusinessHttpReqUtils.getInstance().parseJsonObj(response, FiveAddressBean.class);
                if (addressBean.code == 200) {
                    listData.clear();
                    // A 200 response with null data still clears listData, leaving the picker
                    // empty.
                    if (addressBean.data != null) {
                        listData.addAll(addressBean.data);
                    }
                } else if (addressBean.code == 401
                        || addressBean.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }


    /**
     * The cover counts as selected only once its entry has a path, because the placeholder has
     * none. An empty cover list counts as not selected.
     */
    private boolean isCoverImgSelect() {
        // The list is empty only if the permission callback in initData has not yet added the
        // placeholder.
        if (mCoverSelectMediaList.isEmpty()) {
            return false;
        }
        String localCoverImgPath = getPathFromLocalMedia(mCoverSelectMediaList.get(0));
        ZyUtils.getInstance().insertLog("devuser", "isCoverImgSelect localCoverImgPath = " + localCoverImgPath);
        // For the placeholder, getPathFromLocalMedia returns null because the path is empty. Only
        // a real picked image gives a non-null result.
        return localCoverImgPath != null;
    }

    /**
     * A size of 1 means only the placeholder is present, so at least one real picture must have
     * been added.
     */
    private boolean isPicListSelect() {
        //第一张为callback的add_icon
        return mPicSelectMediaList.size() > 1;
    }

    /**
     * Uploads one queued image per call and calls itself again from the success handler. The chain
     * is therefore sequential, and the URL order matches the queue order.
     */
    private void uploadLoadImg(UploadAllImgCallback uploadAllImgCallback) {
        // This is the end condition. Once the index passes the last entry, the callback runs, and
        // with an empty queue it runs at once.
        if(mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if(uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }

        LocalMedia media = mNeedUploadImgList.get(mCurUploadImgIndex);
        // Uses the compressed file if the picker made one. Otherwise it uses the real path if that
        // is set, and falls back to the plain path.
        String needUploadImgPath = media.isCompressed() ? media.getCompressPath()
                : (!com.ky.luancheng.utils.TextUtils.isNullorEmpty(media.getRealPath()) ? media.getRealPath()
                : media.getPath());

        File needUploadImgFile = new File(needUploadImgPath);
        String muri = needUploadImgPath;
        BusinessHttpReqUtils.getInstance().uploadFile(needUploadImgFile, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request only closes the dialog and shows a toast, with no retry. The
                // callback never runs.
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.showRoundRectToast("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp fileInfo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                if (fileInfo != null && fileInfo.code == 200) {
                    // Backslashes are removed from the returned URL before it is stored.
                    mUploadedImgUrlList.add(fileInfo.url.replace("\\", ""));
                    mCurUploadImgIndex++;
                    // The next upload starts before this local file is deleted. The delete uses
                    // muri, the path captured for this image.
                    uploadLoadImg(uploadAllImgCallback);
                    //删除文件
                    FileUtil.deleteFile(new File(muri));
                } else {
                    ToastUtils.showRoundRectToast("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Turns the request into a JSONObject and posts it to the path chosen by mType. A null request
     * returns at once and leaves the loading dialog open.
     */
    private void doRealPublishReq(EmergencyPublishBaseReq request) {
        if (request == null) {
            return;
        }

        JSONObject jsonObject = null;
        // The request is encoded by Gson and then parsed again by org.json. If parsing throws, the
        // error is only logged and jsonObject stays null for the post below.
        try {
            Gson gson = new Gson();
            String jsonStr  = gson.toJson(request);
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            Log.d("doRealPublishReq", "e = " + e.toString());
        }
        // Success and failure both close the loading dialog opened before the uploads.
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + mServiceApi, jsonObject,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("doRealPublishReq", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.showRoundRectToast("发布失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        ZyUtils.getInstance().insertLog("doRealPublishReq", "onSuccess statusCode = " + statusCode + ", response = " + response);
                        ZyUtils.getInstance().hideLoadingDialog();
                        // Only HTTP 200 counts as published. Any other status reaching onSuccess
                        // is reported with its code, and the page stays open.
                        if (statusCode == 200) {
                            ToastUtils.showRoundRectToast("发布完成");
                            // Waits 300 ms so the toast shows, then sets RESULT_OK for the caller
                            // and closes the page.
                            OverallData.hd.postDelayed(() -> {
                                setResult(Activity.RESULT_OK);
                                EmergencyPublishActivity.this.finish();
                            }, 300);

                        } else {
                            ToastUtils.showRoundRectToast("发布失败! statusCode: " + statusCode);
                        }
                    }
                });
    }

    /**
     * Sets up the horizontal picture strip. Tapping the placeholder opens the picker in list mode,
     * and tapping a real picture opens a preview.
     */
    private void initPicListView() {
        mPicRecyclerView = findView(R.id.pic_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list object that onActivityResult appends to.
        mPicAddAdapter = new PicAddwushuiyinAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList,address);
        mPicRecyclerView.setAdapter(mPicAddAdapter);
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPicSelectMediaList.size() > 0 ) {

                    LocalMedia item = mPicSelectMediaList.get(position);
                    // Only the placeholder has a null path, so this is the add-button tap.
                    if (item.getPath() == null) {
                        mSelectPciType = PIC_LIST_ADD;
                        selectPic();
                        return;
                    }

                    item.getMimeType();
                    // The preview list leaves out the placeholder, so the index moves down by one.
                    // Example: tapping position 2 in [placeholder, P1, P2] opens index 1 of [P1,
                    // P2], which is P2.
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position-1, getPreviewMediaList(mPicSelectMediaList));

            }
        });
    }

    /**
     * The add dialog opens only from the camera permission helper's granted callback.
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            showAddPicDialog();
        });
    }
    /**
     * Sets up the cover strip the same way as the picture strip. The only differences are the
     * cover mode and a preview index that is not shifted.
     */
    private void initCoverListView() {
        mCoverRecyclerView = findView(R.id.cover_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCoverRecyclerView.setLayoutManager(layoutManager);
        mCoverAddAdapter = new PicAddwushuiyinAdapter(R.layout.layout_pic_item_filter, mCoverSelectMediaList,address);
        mCoverRecyclerView.setAdapter(mCoverAddAdapter);
        mCoverAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mCoverSelectMediaList.size() > 0) {
                    LocalMedia item = mCoverSelectMediaList.get(position);
                    // This is true only while the placeholder is still there. onActivityResult
                    // clears it when a cover is picked.
                    if (item.getPath() == null) {
                        mSelectPciType = PIC_COVER_ADD;
                        selectPic();
                        return;
                    }

                    //预览图片
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, getPreviewMediaListfengmian(mCoverSelectMediaList));

            }
        });
    }

    /**
     * Returns null for a null entry or an empty path, which is how the placeholder is told apart.
     * Otherwise it returns the real path when set, or else the plain path.
     */
    public String getPathFromLocalMedia(LocalMedia result) {
        if (result == null || TextUtils.isEmpty(result.getPath())) {
            return null;
        }

        return !com.ky.luancheng.utils.TextUtils.isNullorEmpty(result.getRealPath()) ? result.getRealPath() : result.getPath();
    }

    /**
     * Reads the MediaStore DATA column of the first row for the uri. The finally block closes the
     * cursor even if a read throws.
     */
    public String getRealPathFromUri(Context context, Uri contentUri){
        Cursor cursor = null;
        try{
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Copies every cover entry in order for the cover preview.
     */
    private List<LocalMedia> getPreviewMediaListfengmian(List<LocalMedia> mediaList) {
        List<LocalMedia> previewList = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            LocalMedia item = mediaList.get(i);
            previewList.add(item);
        }
        return previewList;
    }
    /**
     * Copies every entry from index 1, leaving out the placeholder. A list holding only the
     * placeholder gives an empty list.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mediaList) {
        List<LocalMedia> previewList = new ArrayList<>();
        for (int i = 1; i < mediaList.size(); i++) {
            LocalMedia item = mediaList.get(i);
            previewList.add(item);
        }
        return previewList;
    }
    /**
     * Sets up the placeholders and the strips, then applies the type's labels. The labels start as
     * the training text, and each type case replaces only the ones it needs.
     */
    @Override
    protected void initData() {
        // The placeholders and both strips are created only inside the permission callback, so
        // without it the lists stay empty and the strips stay unset.
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            LocalMedia item = new LocalMedia();
            mCoverSelectMediaList.add(item);
            LocalMedia item2 = new LocalMedia();
            mPicSelectMediaList.add(item2);
            initCoverListView();
            initPicListView();
        });

        // A missing extra gives type 1, the training form.
        mType = getIntent().getIntExtra("type", 1);
        mServiceApi = "";
        String timeTip = "培训时间";
        String regionTip = "培训区域";
        String picTipHint = "培训图片";
        String contentTip = "培训内容";
        String contentHint = "请输入培训内容";
        String regionSelectHint = "请选择培训区域";
        String timeSelectHint = "请选择培训时间";
        switch (mType) {
            case 1:
                mServiceApi = "/appApi/trainingAdd";
                mPageTitle = "应急培训";
                break;
            case 2:
                mServiceApi = "/appApi/dirllAdd";
                mPageTitle = "应急演练";
                timeTip = "培训演练";
                regionTip = "演练区域";
                picTipHint = "演练图片";
                contentTip = "演练内容";
                contentHint = "请输入演练内容";
                regionSelectHint = "请选择演练区域";
                timeSelectHint = "请选择演练时间";
                break;
            case 3:
                mServiceApi = "/appApi/publicizeAdd";
                mPageTitle = "应急宣传";
                timeTip = "宣传时间";
                regionTip = "宣传区域";
                picTipHint = "宣传图片";
                contentTip = "宣传内容";
                contentHint = "请输入宣传内容";
                regionSelectHint = "请选择宣传区域";
                timeSelectHint = "请选择宣传时间";
                break;
            case 4:
                mServiceApi = "/appApi/faultAdd";
                mPageTitle = "事故处理记录";
                timeTip = "事故时间";
                timeSelectHint = "请选择事故时间";
                regionTip = "事故区域";
                regionSelectHint = "请选择事故区域";
                picTipHint = "事故图片";
                contentTip = "事故处理内容";
                contentHint = "请输入事故内容";
                break;
            // Type 5 changes only the path and title, so the training labels stay.
            case 5:
                mServiceApi = "/appApi/safetyTrainingAdd";
                mPageTitle = "安全培训";
                break;
            // An unknown type gets generic labels but leaves mServiceApi empty and mPageTitle
            // null.
            default:
                timeTip = "时间";
                regionTip = "区域";
                picTipHint = "图片";
                contentTip = "内容";
                contentHint = "请输入内容";
                regionSelectHint = "请选择区域";
                timeSelectHint = "请选择时间";
                break;
        }

        // These calls use views assigned in initView and must run after it.
        findTextView(R.id.page_title_tv, mPageTitle);
        findTextView(R.id.time_tv, timeTip);
        timeSelectTv.setHint(timeSelectHint);
        findTextView(R.id.region_tv, regionTip);
        regionSelectTv.setHint(regionSelectHint);
        findTextView(R.id.pic_title_tv, picTipHint);
        findTextView(R.id.content_tv, contentTip);
        contentEt.setHint(contentHint);
    }

    /**
     * Shows the camera or album choice. It returns early if the activity is already destroyed or
     * the dialog is already showing.
     */
    private void showAddPicDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }

        // The dialog is built again after each hide, because hideAddPicDialog sets the field to
        // null.
        if (mAddPicDialog == null) {
            WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(this);
            mAddPicDialog = CommonDialog.create(activityWeakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((v, baseDialog) -> {
                        if (activityWeakReference != null && activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()) {
                            TextView addPicCameraTv = v.findViewById(R.id.add_pic_camera);
                            TextView addPicAlbumTv = v.findViewById(R.id.add_pic_album);
                            TextView cancelTv = v.findViewById(R.id.cancel_tv);
                            addPicCameraTv.setOnClickListener(v1 -> {
                                // The camera result comes back under the same CHOOSE_REQUEST code
                                // as the album, so onActivityResult handles both the same way.
                                PictureSelector.create(this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .isCompress(true)
                                        .compressQuality(50) // 图片压缩后输出质量 0~ 100
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);

                                hideAddPicDialog();
                            });

                            addPicAlbumTv.setOnClickListener(v1 -> {

                                PictureSelector.create(this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(mSelectPciType == PIC_COVER_ADD ? 1 : Integer.MAX_VALUE)// 最大图片选择数量 int
                                        .minSelectNum(1)// 最小选择数量 int
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                        .isPreviewImage(true)// 是否可预览图片 true or false
                                        .isCamera(true)// 是否显示拍照按钮 true or false
                                        .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                                        .isEnableCrop(false)// 是否裁剪 true or false
                                        .isCompress(true)// 是否压缩 true or false
                                        .compressQuality(50) // 图片压缩后输出质量 0~ 100
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .glideOverride(160, 160)
                                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                        .rotateEnabled(false)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                hideAddPicDialog();
                            });

                            cancelTv.setOnClickListener(v1 -> {
                                hideAddPicDialog();
                            });
                        }
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideAddPicDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("AddPicDialog");
        }

        // Prevents a second show while the same dialog is still open.
        if (mAddPicDialog.isShowing()) {
            return;
        }

        mAddPicDialog.show();
    }

    /**
     * Called from the buttons and from the dismiss listener. The null check makes the second call
     * do nothing, and the null field makes the next show build a new dialog.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }


    /**
     * Handles only an OK result with CHOOSE_REQUEST, and an empty selection changes nothing.
     * mSelectPciType decides which list the images go to.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList  = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                // The compress path of the first selected image is passed with the whole
                // selection, and the list that comes back is what gets stored.
                List<LocalMedia> newlist =  ImageUtil.getnewpath(selectList.get(0).getCompressPath(), selectList);
                // The cover list is replaced entirely, placeholder included, so it ends up holding
                // only the new images.
                if (mSelectPciType == PIC_COVER_ADD) {
                    mCoverSelectMediaList.clear();
                    mCoverSelectMediaList.addAll(newlist);
                    mCoverAddAdapter.setList(mCoverSelectMediaList);
                    mCoverAddAdapter.notifyDataSetChanged();

                } else {
                    // Appended after the existing entries, which keeps the placeholder at index 0
                    // as the publish queue and the preview offset expect.
                    mPicSelectMediaList.addAll(newlist);
                    mPicAddAdapter.setList(mPicSelectMediaList);
                    mPicAddAdapter.notifyDataSetChanged();
                }


            }

        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_publish;
    }
}
