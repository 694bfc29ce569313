/*
 * Shows one inspection item's hazard details from the launching intent and lets the user mark
 * whether a hazard exists. Up to nine photos can be attached, each passed with the current
 * geocoded address to the watermark helper. On submit, photos still on the device are uploaded one
 * at a time, then the updated item is posted on EventBus with code 1001 and the page closes. The
 * location request starts in initView, or in onResume once permission comes back, and its address
 * both gates adding photos and feeds the watermark. The radio listener and the submit handler
 * share existsHazard, while submit and the recursive upload share mNeedUploadImgList and
 * mCurUploadImgIndex.
 */
package com.ky.luancheng.activity.shuangkong.zhengfuguanli.jianchajilu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.GridImageAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.event.CheckObjectClassificationToObtainEvent;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.model.shuangkong.CheckObjectClassificationToObtainBean;
import com.ky.luancheng.model.shuangkong.GetTheInspectionObjectBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.fuzhi.Fuzhi;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.pictureselector.PreviewLocalMediaList;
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JianchaxiangYinhuanActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvDengji;
    private TextView tvZhenggaiyaoqiu;
    private TextView tvZerenguishu;
    private TextView tvYanqi;
    private TextView etRemark;
    private TextView tvGuankongzhuangtai;
    private TextView tvZerenzhenggairen;
    private TextView tvLianxifangshi;
    private RecyclerView picListRecyclerView;
    private LinearLayout ly1;
    private GridImageAdapter mAdapter;
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();  // 图片集合
    /**
     * Records whether location permission has already been seen as granted, so onResume starts
     * exactly one location request after the user returns from the permission page.
     */
    private boolean granted;
    /**
     * Per-submit snapshot of the adapter's images and the position of the next one to upload;
     * submit resets both before every upload run.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private int mCurUploadImgIndex = 0;
    /**
     * Stays empty until a choice is made; "1" means a hazard exists and "0" means none, and submit
     * refuses to continue while it is empty.
     */
    private String existsHazard = "";

    /**
     * Filled asynchronously by reverse geocoding; while it is empty, the add-photo action only
     * shows a toast.
     */
    private String address = "";
    private CheckObjectClassificationToObtainBean.DataDTO.JdInspectionItemsAPPocVODTO checkItemInfo;
    private String hazardPhoto = "";
    private String inspectorName = "";
    private String inspectortel = "";
    private RadioGroup rgShifouyinhuan;
    private RadioButton yinhuanYes;
    private RadioButton yinhuanNo;
    private GetTheInspectionObjectBean.RowsDTO getTheInspectionObjectBeanrowsDTO;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jianchaxiang_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only while granted is still false, which happens after initView found the
        // permission missing and opened the settings page; setting the flag first keeps later
        // resumes from starting another request.
        if (!granted && XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            granted = true;
            myLocation();
        }
    }

    @Override
    protected void initView() {
        // checkItemInfo is dereferenced below without a null check, so the caller must put it in
        // the intent under "checkItemInfo".
        checkItemInfo = (CheckObjectClassificationToObtainBean.DataDTO.JdInspectionItemsAPPocVODTO) getIntent().getSerializableExtra("checkItemInfo");
        getTheInspectionObjectBeanrowsDTO = (GetTheInspectionObjectBean.RowsDTO) getIntent().getSerializableExtra("getTheInspectionObjectBeanrowsDTO");
        inspectorName = getIntent().getStringExtra("inspectorName");
        inspectortel = getIntent().getStringExtra("inspectortel");
        granted = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if (granted) {
            // 获取当前位置
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }

        findView(R.id.back_iv, (view) -> finish());
        this.ly1 = (LinearLayout) findView(R.id.ly1);
        findTextView(R.id.page_title_tv, "检查项隐患");
        rgShifouyinhuan = (RadioGroup) findView(R.id.rg_shifouyinhuan);
        yinhuanYes = (RadioButton) findView(R.id.yinhuan_yes);
        yinhuanNo = (RadioButton) findView(R.id.yinhuan_no);
        // Presets the radio buttons from the stored value, with example "1" checking Yes; only "1"
        // or "0" are copied into existsHazard, so any other non-empty value leaves the buttons as
        // the layout set them and the choice still required.
        if (TextUtils.isNullorEmpty(checkItemInfo.existsHazard)) {
            yinhuanYes.setChecked(false);
            yinhuanNo.setChecked(false);
        } else if ("1".equals(checkItemInfo.existsHazard)) {
            existsHazard = checkItemInfo.existsHazard;
            yinhuanYes.setChecked(true);
            yinhuanNo.setChecked(false);
        } else if ("0".equals(checkItemInfo.existsHazard)) {
            existsHazard = checkItemInfo.existsHazard;
            yinhuanYes.setChecked(false);
            yinhuanNo.setChecked(true);
        }
        // The listener is attached after the setChecked calls above so those calls never reach it,
        // which is why existsHazard was copied by hand for the preset case.
        setupExistsHazardRadioButtons(rgShifouyinhuan);
        // 图片
        picListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        // Four-column grid with 4dp gaps between cells and none at the outer edges.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(manager);
        picListRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 4), false));
        mAdapter = new GridImageAdapter(BaseApplication.getContext(), onAddPicClickListener);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
            }

            @Override
            public void onItemClick(View v, int position) {
                // Preview opens at the tapped position over mLocalMediaList, so positions only
                // line up while the adapter holds a list built from that same collection.
                PictureSelector.create(getCurActivity())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, PreviewLocalMediaList.getPreviewMediaList(mLocalMediaList));
            }
        });
        // Matches maxSelectNum(9) in the picker so the grid and the gallery agree on the limit.
        mAdapter.setSelectMax(9);
        picListRecyclerView.setAdapter(mAdapter);
        // Must follow the adapter setup above because piclist writes straight into mAdapter.
        piclist(checkItemInfo);
        tvTitle = findTextView(R.id.tv_title, checkItemInfo.hazardName);
        tvDengji = findTextView(R.id.tv_dengji, Fuzhi.gethazardLevel(checkItemInfo.hazardLevel));
        tvZhenggaiyaoqiu = findTextView(R.id.tv_zhenggaiyaoqiu, Fuzhi.getrectificationRequirements(checkItemInfo.rectificationRequirements));
        tvZerenguishu = findTextView(R.id.tv_zerenguishu, Fuzhi.getresponsibility(checkItemInfo.responsibility));
        // The Fuzhi helpers above receive the raw item fields and their return values are what the
        // labels display.
        etRemark = findTextView(R.id.remark_et, checkItemInfo.hazardDescription);
        tvZerenzhenggairen = findTextView(R.id.tv_zerenzhenggairen, inspectorName);
        tvLianxifangshi = findTextView(R.id.tv_lianxifangshi, inspectortel);
        // Hides the keyboard, checks the hazard choice, snapshots the photos, and either posts the
        // item at once or after every photo is uploaded.
        findView(R.id.tv_submit, (view) -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            if (TextUtils.isNullorEmpty(existsHazard)) {
                ToastUtils.show("请选择是否存在隐患");
                return;
            }
            // The snapshot list is separate, but its LocalMedia objects are the adapter's own, so
            // compress paths rewritten during upload also change the grid items.
            List<LocalMedia> images = mAdapter.getData();
            hazardPhoto = "";
            mCurUploadImgIndex = 0;
            mNeedUploadImgList.clear();
            mNeedUploadImgList.addAll(images);


            // A hazard marked "1" needs at least one photo; "0" may be submitted with none.
            if (existsHazard.equals("1")) {
                if (mNeedUploadImgList.isEmpty()) {
                    ToastUtils.show("请上传隐患图片");
                    return;
                }
            } else if (existsHazard.equals("0")) {

            }
            // With no network the tap ends here without any message.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "");
                // With no photos the item is posted with an empty hazardPhoto and the page closes
                // without any upload.
                if (mNeedUploadImgList.isEmpty()) {
                    CheckObjectClassificationToObtainEvent jianchanyinhuanEvent = new CheckObjectClassificationToObtainEvent();
                    checkItemInfo.hazardPhoto = "";
                    checkItemInfo.existsHazard = existsHazard;
                    jianchanyinhuanEvent.code = 1001;
                    jianchanyinhuanEvent.listData = checkItemInfo;
                    EventBus.getDefault().post(jianchanyinhuanEvent);
                    finish();
                } else {
                    uploadLoadImg(() -> {
                        CheckObjectClassificationToObtainEvent jianchanyinhuanEvent = new CheckObjectClassificationToObtainEvent();
                        StringBuilder sb = new StringBuilder();
                        // By now each item's compress path holds a remote URL, joined with commas;
                        // for example, URLs u1 and u2 become "u1,u2".
                        for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                            sb.append(mNeedUploadImgList.get(i).getCompressPath());
                            if (i < mNeedUploadImgList.size() - 1) sb.append(",");
                        }
                        String commaDelimitedString = sb.toString();
                        // Drops a single leading comma, produced when the first path is empty; for
                        // example, ",u2" becomes "u2".
                        String firstChar = commaDelimitedString.charAt(0) + "";
                        if (",".equals(firstChar)) {
                            checkItemInfo.hazardPhoto = commaDelimitedString.substring(1);
                        } else {
                            checkItemInfo.hazardPhoto = commaDelimitedString;
                        }
                        checkItemInfo.existsHazard = existsHazard;
                        jianchanyinhuanEvent.code = 1001;
                        jianchanyinhuanEvent.listData = checkItemInfo;
                        EventBus.getDefault().post(jianchanyinhuanEvent);
                        finish();
                    });
                }
            }
        });

    }


    /**
     * Has one method only, fired after the last image; failures are handled inside uploadLoadImg
     * and never reach it.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * Uploads the images in mNeedUploadImgList one at a time, recursing only after the previous
     * one succeeded, and calls the callback once the index passes the end. The index only grows on
     * success here and is reset by each submit, so a later submit starts over with the current
     * list. On failure the dialog is hidden and the callback never fires, so the page
     * stays open.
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
        // Picks the best local source: the compressed file first, then the real path, then the
        // plain path.
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            localMediaPath = localMedia.getRealPath();
        } else {
            localMediaPath = localMedia.getPath();
        }

        // 已上传的网络图片无需再次上传
        if (localMediaPath.startsWith("http")) {
            localMedia.setCompressPath(localMediaPath);
            mCurUploadImgIndex++;
            uploadLoadImg(uploadAllImgCallback);
            return;
        }

        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        File file = new File(localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(file, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + errString);
                ToastUtils.show("上传文件失败：" + errString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + response);
                // An upload only counts when the response parses and reports code 200; backslashes
                // are stripped from the returned URL, turning for example "a\/b.jpg" into
                // "a/b.jpg".
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(response, UploadFileInfoResp.class);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    String newZxtPicUrl = uploadFileInfoResp.url.replace("\\", "");
                    localMedia.setCompressPath(newZxtPicUrl);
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
     * Maps the checked button id to "1" or "0"; any other id leaves existsHazard unchanged.
     */
    private void setupExistsHazardRadioButtons(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.yinhuan_yes:
                        existsHazard = "1";
                        break;
                    case R.id.yinhuan_no:
                        existsHazard = "0";
                        break;
                }
            }
        });
    }


    // 添加图片
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        // Photos are only allowed once geocoding has produced an address, since that address goes
        // to the watermark helper in onActivityResult.
        if (TextUtils.isNullorEmpty(address)) {
            ToastUtils.show("定位失败");
            return;
        }
        // Images-only gallery capped at nine with compression on; selectionData feeds in the
        // current grid so earlier picks appear selected, and the result returns through
        // onActivityResult with CHOOSE_REQUEST.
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
                .isPreviewImage(true).isCamera(true).isZoomAnim(true)
                .isCompress(true).synOrAsy(false)
                .selectionData(mAdapter.getData())
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    };


    // 编辑
    private void piclist(CheckObjectClassificationToObtainBean.DataDTO.JdInspectionItemsAPPocVODTO databean) {
        // Turns the comma-separated hazardPhoto into one LocalMedia per entry with all paths set
        // to the same string, so "a,b" gives two items; a null or empty value gives an empty array
        // and clears the grid.
        String[] piclist;
        if (TextUtils.isNullorEmpty(databean.hazardPhoto)) {
            piclist = new String[0];
        } else {
            piclist = databean.hazardPhoto.split(",");
        }

        List<String> hazardPhoto = new ArrayList<>();
        mLocalMediaList.clear();
        for (int i = 0; i < piclist.length; i++) {
            hazardPhoto.add(piclist[i]);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setRealPath(piclist[i]);
            localMedia.setPath(piclist[i]);
            localMedia.setCompressPath(piclist[i]);
            localMedia.setFileName(piclist[i]);
            mLocalMediaList.add(localMedia);
            Log.e("initPicListView: ", piclist[i]);
        }
        mAdapter.setList(mLocalMediaList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only a GPS or network fix leads on to geocoding; other fix types show a toast, a null result
     * is dropped, and exceptions thrown while requesting are printed and ignored.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (null == bdLocation) return;
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation ||
                            bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        getaddress(bdLocation);
                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the coordinates into address; on error the field keeps its previous value,
     * so an empty address keeps the add-photo action blocked.
     */
    private void getaddress(BDLocation mBDLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(),
                mBDLocation.getLatitude(),
                mBDLocation.getLongitude(),
                new BdLocationUtil.OnGeoCodeResultCallback() {
                    @Override
                    public void onResult(String addressinfo) {
                        address = addressinfo;
                    }

                    @Override
                    public void onError(SearchResult.ERRORNO error, int errorCode) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled pickers are ignored, and an empty selection leaves the
        // grid as it was.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }

            List<LocalMedia> locationPhotoList = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                // Local paths without "IMG_CMPNEW_" are passed with the address to the watermark
                // helper and then to ImageUtil.getnewpath; remote items get their real path as
                // compress path, so the upload treats them as already done.
                if (!selectList.get(i).getPath().startsWith("http")) {
                    if (!selectList.get(i).getPath().contains("IMG_CMPNEW_")) {
                        ImageUtil.getnewpath(ImageWaterUtil.drawTextToLeftBottom(this, address, "", selectList.get(i), null), selectList.get(i));
                    }
                } else {
                    selectList.get(i).setCompressPath(selectList.get(i).getRealPath());
                }
                locationPhotoList.add(selectList.get(i));
            }

            //将原本的集合换成定位后的集合
            mLocalMediaList.clear();
            mLocalMediaList.addAll(locationPhotoList);
            // The adapter gets the preview form of the list, the same transformation the
            // item-click preview applies to mLocalMediaList.
            mAdapter.setList(PreviewLocalMediaList.getPreviewMediaList(mLocalMediaList));

            mAdapter.notifyDataSetChanged();

        }

    }
}
