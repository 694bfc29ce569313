/*
 * Shows the logged-in user's profile and lets the user change nickname, sex and head picture, then
 * saves those changes to the server. initView copies the cached login info from BaseApplication
 * into mLoginUserInfo, fills the text views and wires the click handlers. Nickname and sex edits
 * only change the on-screen text until the submit button is tapped. A picked image goes through
 * onActivityResult, which uploads it and keeps the returned url in avatar; loadHeader then prefers
 * avatar over the cached head url. updateUserInfo sends the on-screen values, and on success
 * requestLoginUserInfo refetches the profile, publishes it app-wide and closes the screen.
 */
package com.ky.luancheng.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.response.CommonResp;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.model.response.UserInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.SharedPreferencesUtil;
import com.ky.luancheng.utils.TextUtils;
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
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity {

    /**
     * Profile snapshot read once in initView. getCurLoginUserInfo replaces a missing one with an
     * empty object, so it is not null afterwards. Its pwd is carried into the refreshed profile.
     */
    private LoginUserInfo mLoginUserInfo;

    private ImageView mUserHeadIv;
    private TextView nickName;
    private TextView sex;
    private TextView idCardValueTv;
    private TextView detailAddressTv;
    /**
     * Edit dialog, created lazily by showEditDialog and set back to null by hideEditDialog, so
     * each later show builds a new dialog for the current action.
     */
    private CommonDialog mEditDialog;
    private CommonDialog mAddPicDialog;

    /**
     * Address entries of the level last fetched by getaddress; a successful reply replaces the
     * whole list.
     */
    private List<FiveAddressBean.DataDTO> listData = new ArrayList<>();
    private String areaAddressCode = "";
    /**
     * Server url of the newly uploaded head picture. It stays empty until an upload succeeds, and
     * only then is it sent as "avatar" and preferred by loadHeader.
     */
    private String avatar = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        // Must run before the views below are filled, since they all read mLoginUserInfo fields.
        getCurLoginUserInfo();
        // Parent code "0" asks for the top level of the address tree; the reply fills listData
        // asynchronously.
        getaddress("0");

        findTextView(R.id.page_title_tv, "个人信息");

        findView(R.id.back_iv, v -> finish());

        // Camera permission is requested first, and the picker opens only once it is granted; its
        // result comes back in onActivityResult under CHOOSE_REQUEST.
        findView(R.id.user_head_rl, v -> AndPermissionUtils.getInstance().zhiyoucameraPermission(this, () -> {
            // Picker for exactly one image (min and max are both 1), compressed at quality 50,
            // with camera capture allowed and cropping off.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isEnableCrop(false)
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .glideOverride(160,160)
                    .withAspectRatio(1, 1)
                    .rotateEnabled(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }));
        mUserHeadIv = (ImageView) findView(R.id.user_header_iv);
        // Uses the cached head url when one exists and otherwise the default picture; avatar is
        // still empty at this point, so loadHeader falls back to userHeadUrl.
        if (!TextUtils.isNullorEmpty(mLoginUserInfo.userHeadUrl)) {
            loadHeader();
        } else {
            mUserHeadIv.setImageDrawable(getDrawable(R.mipmap.default_user_head));
        }

        findTextView(R.id.phone_value_tv, mLoginUserInfo.phone);

        List<String> sexlist = new ArrayList<>();
        sexlist.add("男");
        sexlist.add("女");
        // Server sex codes map as "0" to 男 and "1" to 女; any other value shows empty text, which
        // updateUserInfo then leaves out of the request. Tapping the row opens the picker with the
        // two labels.
        sex = findTextView(R.id.sex_value_tv, "0".equals(mLoginUserInfo.sex) ? "男" : "1".equals(mLoginUserInfo.sex) ? "女" : "", v -> {
            selectTUtils(sexlist);
        });
        findTextView(R.id.tv_zhuce_time, mLoginUserInfo.createTime);
        findTextView(R.id.tv_time, mLoginUserInfo.loginDate);
        idCardValueTv = findTextView(R.id.id_card_value_tv,
                TextUtils.isNullorEmpty(mLoginUserInfo.idCardValue) ? "" : mLoginUserInfo.idCardValue);
        // Shows a prompt label when no nickname is cached. Tapping opens the edit dialog in
        // nickname mode, whose ok button writes the trimmed text into this view.
        nickName = findTextView(R.id.user_name_tv,
                TextUtils.isNullorEmpty(mLoginUserInfo.nickName) ? "点击变更" : mLoginUserInfo.nickName, v -> {
                    showEditDialog("nickName", result -> {
                        nickName.setText(result);
                    });
                });
        findTextView(R.id.ew_code_tv,
                TextUtils.isNullorEmpty(mLoginUserInfo.ewCodeValue) ? "无" : mLoginUserInfo.ewCodeValue);
        // Opens the code page only when a code value exists; otherwise the row does nothing.
        findView(R.id.ew_code_rl, v -> {
            if (!TextUtils.isNullorEmpty(mLoginUserInfo.ewCodeValue)) {
                toActivity(new Intent(this, EwCodeActivity.class));
            }
        });

        // Sends whatever the views show now; nothing is saved to the server before this tap.
        findView(R.id.tv_submit, v -> {
            updateUserInfo();

        });
    }

    /**
     * Shows a single-choice picker over the given labels. The chosen label becomes the sex text,
     * and cancel leaves it unchanged.
     */
    private void selectTUtils(List<String> sexlist) {

        AddressRegionSelectUtils.getInstance().showCheckSelect(this, sexlist, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int option, String result) {
                sex.setText(result);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    // 编辑结果回调
    public interface OnEditChange{
        /**
         * Receives the confirmed text of an edit.
         */
        void onEditSuccess(String result);
    }

    /**
     * Builds the dialog on the first call and reuses it until hideEditDialog clears it. The action
     * string picks both the label and the view the ok button writes into. The method returns early
     * when the activity is destroyed or the dialog is already showing.
     */
    private void showEditDialog(String action, OnEditChange onEditChange) {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) return;
        if (mEditDialog == null) {
            // The weak reference lets the view listener check whether the activity is gone or
            // finishing before it touches any views.
            WeakReference<PersonalInfoActivity> mRef = new WeakReference<>(PersonalInfoActivity.this);
            mEditDialog = CommonDialog.create(mRef.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_edit)
                    .setViewListener((view, baseDialog) -> {
                        if (mRef == null || mRef.get() == null || mRef.get().isFinishing()) return;

                        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
                        cancelTv.setOnClickListener(v -> hideEditDialog());
                        TextView labelTv = (TextView) view.findViewById(R.id.label_tv);
                        if ("detailAddress".equals(action)) {
                            labelTv.setText("详细地址");
                        } else if ("nickName".equals(action)) {
                            labelTv.setText("昵称");
                        }
                        EditText editEt = (EditText) view.findViewById(R.id.edit_et);

                        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
                        okTv.setOnClickListener(v -> {
                            // Input is trimmed, so blank or whitespace-only text shows a toast and
                            // keeps the dialog open.
                            String value = editEt.getText().toString().trim();
                            if (TextUtils.isNullorEmpty(value)) {
                                ToastUtils.show("内容不能为空");
                                return;
                            }
                            // Writes the value into the view that matches the action, then closes
                            // the dialog.
                            if ("detailAddress".equals(action)) {
                                detailAddressTv.setText(value);
                            } else if ("nickName".equals(action)) {
                                nickName.setText(value);
                            }
                            hideEditDialog();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        // Dismissing the dialog by any route also clears the field. This second
                        // hideEditDialog call after ok or cancel is harmless, because the field is
                        // already null by then.
                        hideEditDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("Editialog");
        }
        if (mEditDialog.isShowing()) return;

        mEditDialog.show();
    }

    /**
     * 隐藏修改弹窗界面
     */
    private void hideEditDialog() {
        // The null check makes repeated calls do nothing after the first one.
        if (mEditDialog != null) {
            mEditDialog.dismissAllowingStateLoss();
            mEditDialog = null;
        }
    }

    /**
     * Builds the request from the on-screen text. nickName is always put, as an empty string when
     * blank. sex is put only when a label is shown, mapping 男 to "0" and anything else to "1".
     * avatar is put only after a successful upload. For example, nickname "Tom", sex 女 and no
     * upload give {"nickName":"Tom","sex":"1"}.
     */
    private void updateUserInfo() {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("nickName", TextUtils.isNullorEmpty(nickName.getText().toString().trim()) ? "" : nickName.getText().toString().trim());
            if (!TextUtils.isNullorEmpty(sex.getText().toString().trim())) {
                requestObj.put("sex", sex.getText().toString().equals("男") ? "0" : "1");
            }
            if (!TextUtils.isNullorEmpty(avatar)) {
                requestObj.put("avatar", avatar);
            }
            Log.e("updateUserInfo: ",""+nickName.getText().toString().trim() );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends a PUT to updateUserInfo. Success needs both HTTP 200 and body code 200, and it
        // then refetches the profile. Body code 401 or 502 triggers autoPwdLogin, and anything
        // else shows a failure toast.
        AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/updateUserInfo", requestObj, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateUserInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("修改失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateUserInfo",
                        "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(
                        responseString, CommonResp.class);
                if (statusCode == 200 && commonResp != null && commonResp.code == 200) {
                    ToastUtils.show("修改成功");
                    requestLoginUserInfo();
                } else if (commonResp != null && (commonResp.code == 401 || commonResp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("修改失败");
                }
            }
        });
    }

    /**
     * Fetches the server profile and, on body code 200, copies it into a fresh LoginUserInfo,
     * stores it through BaseApplication.updateLoginUserInfo and finishes the screen. 401 or 502
     * triggers autoPwdLogin. Any other code clears the stored token. The loading dialog is hidden
     * after every reply.
     */
    public void requestLoginUserInfo() {
        BusinessHttpReqUtils.getInstance().requestLoginUserInfo(this, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "requestLoginUserInfo = " + statusCode);
                UserInfoResp userInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(
                        responseString, UserInfoResp.class);
                ZyUtils.getInstance().insertLog("requestLoginUserInfo",
                        "onSuccess statusCode = " + statusCode);

                if (userInfoResp != null) {
                    if (userInfoResp.code == 200) {
                        LoginUserInfo userInfo = new LoginUserInfo();
                        userInfo.nickName = userInfoResp.data.nickName;
                        userInfo.userName = userInfoResp.data.userName;
                        userInfo.userId = userInfoResp.data.userId;
                        userInfo.businessOutletsId = userInfoResp.data.businessOutletsId;
                        if (!TextUtils.isNullorEmpty(userInfoResp.data.avatar)) {
                            // Absolute "http" urls are kept as they are, and relative paths get
                            // SERVICE_DOMAIN prefixed. For example, "/img/a.png" becomes
                            // SERVICE_DOMAIN + "/img/a.png". When there is no avatar, userHeadUrl
                            // stays unset.
                            if (userInfoResp.data.avatar.startsWith("http")) {
                                userInfo.userHeadUrl = userInfoResp.data.avatar;
                            } else {
                                userInfo.userHeadUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + userInfoResp.data.avatar;
                            }
                        }
                        userInfo.phone = userInfoResp.data.phonenumber;
                        // The reply carries no password, so it is copied from the cached snapshot.
                        userInfo.pwd = mLoginUserInfo.pwd;
                        userInfo.sex = userInfoResp.data.sex;
                        userInfo.idCardValue = userInfoResp.data.numberId;
                        userInfo.addressDetail = userInfoResp.data.detailAddress;
                        userInfo.addressRegion = userInfoResp.data.areaName;
                        userInfo.addressRegionCode = userInfoResp.data.areaCode;
                        userInfo.userTypeDesc = userInfoResp.postGroup;
                        userInfo.roleIdGroup = userInfoResp.roleIdGroup;
                        userInfo.qrcodeImg = userInfoResp.data.qrcodeImg;
                        userInfo.loginDate = userInfoResp.data.loginDate;
                        userInfo.createTime = userInfoResp.data.createTime;
                        userInfo.appMenu = userInfoResp.appMenu;
                        // Falls back to the first comma-separated role when postGroup is empty;
                        // for example, "admin,user" gives "admin".
                        if (TextUtils.isNullorEmpty(userInfo.userTypeDesc) && userInfoResp.roleGroup != null) {
                            userInfo.userTypeDesc = userInfoResp.roleGroup.split(",")[0];
                        }
                        // Marks the rebuilt profile as logged in before it is published, then the
                        // screen closes.
                        userInfo.isLogin = true;

                        BaseApplication.updateLoginUserInfo(userInfo);

                        finish();
                    } else if (userInfoResp.code == 401 || userInfoResp.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("获取用户信息失败：" + userInfoResp.msg);
                        // The token is cleared in both MMKV and SharedPreferences.
                        MMKVUtil.getInstance().saveStringToMMKV("token", "");
                        SharedPreferencesUtil.saveStringData("token", "");
                    }
                } else {
                    ToastUtils.show("获取用户信息失败");
                }

                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestLoginUserInfo",
                        "onFailure errorResponse = " + responseString);
                ToastUtils.show("获取用户信息失败" + throwable.getMessage());
                ZyUtils.getInstance().hideLoadingDialog();
            }
        });
    }

    /**
     * 获取当前登录用户信息
     */
    private void getCurLoginUserInfo() {
        // Falls back to an empty LoginUserInfo so the field reads in initView never dereference
        // null.
        mLoginUserInfo = BaseApplication.getLoginUserInfo();

        if (mLoginUserInfo == null) {
            mLoginUserInfo = new LoginUserInfo();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 展示添加图片底部弹窗界面
     */
    private void showAddPicDialog() {
        // Follows the same lazy build, reuse and show pattern as showEditDialog, offering camera
        // capture or gallery. Both choices return through onActivityResult with CHOOSE_REQUEST and
        // close the dialog right after launching.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) return;
        if (mAddPicDialog == null) {
            WeakReference<PersonalInfoActivity> mRef = new WeakReference<>(PersonalInfoActivity.this);
            mAddPicDialog = CommonDialog.create(mRef.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((view, baseDialog) -> {
                        if (mRef == null || mRef.get() == null || mRef.get().isFinishing()) return;

                        TextView addPicCamera = (TextView) view.findViewById(R.id.add_pic_camera);
                        TextView addPicAlbum = (TextView) view.findViewById(R.id.add_pic_album);
                        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
                        addPicCamera.setOnClickListener(v -> {
                            // Camera capture is compressed at quality 50, the same as the gallery
                            // route.
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isCompress(true)
                                    .compressQuality(50)
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });
                        addPicAlbum.setOnClickListener(v -> {
                            PictureSelector.create(this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isPreviewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .isEnableCrop(false)
                                    .isCompress(true)
                                    .compressQuality(50)
                                    .minimumCompressSize(100)
                                    .glideOverride(160,160)
                                    .withAspectRatio(1, 1)
                                    .rotateEnabled(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });
                        cancelTv.setOnClickListener(v -> hideAddPicDialog());
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        hideAddPicDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("AddPicDialog");
        }
        if (mAddPicDialog.isShowing()) return;

        mAddPicDialog.show();
    }

    /**
     * 隐藏添加图片底部弹窗界面
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    /**
     * Handles only RESULT_OK for CHOOSE_REQUEST, and only the first selected item is used; an
     * empty or null selection returns early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {

                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result == null || result.size() == 0) return;

                LocalMedia media = result.get(0);
                // Passes the compressed path and the picked item to ImageUtil.getnewpath; the item
                // it returns decides which path is uploaded.
                LocalMedia localMedia = ImageUtil.getnewpath(result.get(0).getCompressPath(), media);
                String imageSourcePath = "";
                // Path preference is the compressed file first, then the real path, then the plain
                // path.
                if (localMedia.isCompressed()) {
                    imageSourcePath = localMedia.getCompressPath();
                } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                    imageSourcePath = localMedia.getRealPath();
                } else {
                    imageSourcePath = localMedia.getPath();
                }

                // 调用上传文件接口，上传头像并更新头像地址
                File file = new File(imageSourcePath);
                // Uploads the image. On body code 200 the returned url goes into avatar and the
                // head picture is redrawn. The profile itself is only saved when submit is tapped.
                BusinessHttpReqUtils.getInstance().uploadFile(new File(imageSourcePath), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode
                                + ", responseString = " + responseString);
                        ToastUtils.show("上传文件失败：" + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("uploadLoadImg",
                                "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                        UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance()
                                .parseJsonObj(responseString, UploadFileInfoResp.class);
                        // An unparsable reply or a non-200 code leaves avatar unchanged. Code 401
                        // or 502 triggers autoPwdLogin, and anything else shows a toast.
                        if (uploadFileInfoResp == null || uploadFileInfoResp.code != 200) {
                            if (uploadFileInfoResp != null && (uploadFileInfoResp.code == 401 || uploadFileInfoResp.code == 502)) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            } else {
                                ToastUtils.show("上传文件失败");
                            }
                            return;
                        }
                        avatar = uploadFileInfoResp.url;
                        loadHeader();
                    }
                });
            }
        }
    }

    /**
     * Loads avatar when it is set, otherwise the cached head url, as a center-cropped bitmap. The
     * default picture serves as both placeholder and error image.
     */
    private void loadHeader() {
        Glide.with(this)
                .asBitmap() //强制Glide返回一个Bitmap对象
                .centerCrop()
                .load( TextUtils.isNullorEmpty(avatar) ? mLoginUserInfo.userHeadUrl : avatar)
                .placeholder(R.mipmap.default_user_head)
                .error(R.mipmap.default_user_head)
                .into(new BitmapImageViewTarget(mUserHeadIv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        // Replaces the square bitmap set by super with a circular drawable built
                        // from the same bitmap.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mUserHeadIv.setImageDrawable(circularBitmapDrawable);

                    }
                });
    }

    /**
     * Queries the DATA column for the uri and returns the value from the first row. The finally
     * block closes the cursor even if the lookup throws. getColumnIndexOrThrow throws
     * IllegalArgumentException when the column is absent.
     */
    private String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取五级地址
     */
    private void getaddress(String parentCode) {
        // Requests the child entries of parentCode and hides the loading dialog on both success
        // and failure.
        BusinessHttpReqUtils.getInstance().getaddress(parentCode, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog",
                        "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                FiveAddressBean fiveAddressBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FiveAddressBean.class);
                // A reply that cannot be parsed is ignored and listData keeps its previous
                // contents.
                if (fiveAddressBean == null) return;

                if (fiveAddressBean.code == 200) {
                    // Clears first so the list holds only this reply's entries; it ends up empty
                    // when data is null.
                    listData.clear();
                    if (fiveAddressBean.data != null) {
                        listData.addAll(fiveAddressBean.data);
                    }
                } else if (fiveAddressBean.code == 401 || fiveAddressBean.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }
}
