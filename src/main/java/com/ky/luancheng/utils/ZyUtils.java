/*
 * Process-wide helper reached through a lazily created singleton that holds shared UI state: a
 * network checker, the last custom popup, the loading dialog and a log dialog. Popups are built
 * with CustomPopWindow over a dimmed background and are kept so that hideCustomPop can close them.
 * The loading dialog is created and shown inside a post to OverallData.hd; its dismiss listener
 * and hideLoadingDialog both null the field, so the next show builds a fresh dialog. Image preview
 * wraps URL strings in LocalMedia for PictureSelector. Log text builds up in a StringBuffer that
 * the log dialog displays and refreshes while it is open.
 */
package com.ky.luancheng.utils;

import android.app.Activity;
import android.net.Network;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.constant.OverallData;
import com.example.zhouwei.library.CustomPopWindow;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.yhao.floatwindow.FloatWindow;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZyUtils {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ZyUtils mInstance;
    /**
     * Tag string for the log-entry float window, in the form hideFloatWindow accepts.
     */
    public static final String SEE_LOG_ENTRY_FLOAT_WINDOW_TAG = "see_log_float";

    private NetworkUtils networkUtils;
    /**
     * Holds the most recently shown popup; each show call overwrites it, so hideCustomPop only
     * reaches the latest one.
     */
    private CustomPopWindow mCustomPopWindow;

    //轮播图
    private Banner banner;

    //加载框
    private CommonDialog mImgPreviewDialog = null;
    /**
     * Non-null only between creation and dismissal, because both the dismiss listener and
     * hideLoadingDialog reset it.
     */
    private CommonDialog mLoadingDialog = null;
    /**
     * Spinner view whose animation starts when the dialog view is bound and is cleared on dismiss.
     */
    private ImageView mProgressIv;

    /**
     * The NetworkUtils instance is created once here and shared by all network calls on the
     * singleton.
     */
    private ZyUtils() {
        networkUtils = new NetworkUtils();
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two racing threads from each creating one.
     */
    public static ZyUtils getInstance() {
        if (mInstance == null) {
            synchronized (ZyUtils.class) {
                if (mInstance == null) {
                    mInstance = new ZyUtils();
                }
            }
        }
        return mInstance;
    }


    public NetworkUtils getNetworkUtils() {
        return networkUtils;
    }


    /**
     * Returns the connection state and also shows a toast when offline, so callers can use it as a
     * one-line guard before a request.
     */
    public boolean isNetConnected() {
        boolean available = networkUtils.isConnected();
        if (!available) {
            ToastUtils.showRoundRectToast("网络不可用, 请检查网络");
        }
        return available;
    }

    /**
     * 注册网络监听
     */
    public void registerNetworkCallback() {
        // Only a lost network produces user feedback; regaining the network does nothing.
        networkUtils.registerNetworkCallback(new NetworkUtils.NetworkConnectInterface() {
            @Override
            public void onLost(Network network) {
                ToastUtils.showRoundRectToast("网络不可用, 请检查网络");
            }

            @Override
            public void onAvailable(Network network) {

            }
        });
    }


    /**
     * 显示自定义 pop
     *
     * @param activity
     * @param showAsDropDownAnchorView pop popupWindow.showAsDropDown(showAsDropDownAnchorView), 这是popupWindow时候参照的 anchorView
     * @param resLayoutId              自定义popupWindow 弹窗layout id
     * @param becareDismissListener    如果关心 dismiss事件, 则传值
     * @param offX                     PopupWindow.showAsDropDown(View anchor, int xoff, int yoff); offX
     * @param offY                     PopupWindow.showAsDropDown(View anchor, int xoff, int yoff); offY
     */
    public void showCustomPop(Activity activity, View showAsDropDownAnchorView, int resLayoutId, PopupWindow.OnDismissListener becareDismissListener, int offX, int offY) {
        // Same as the width overload, with the width fixed to WRAP_CONTENT.
        showCustomPop(activity, showAsDropDownAnchorView, resLayoutId, becareDismissListener, ViewGroup.LayoutParams.WRAP_CONTENT, offX, offY);
    }


    /**
     * 显示自定义 pop
     *
     * @param activity
     * @param showAsDropDownAnchorView pop popupWindow.showAsDropDown(showAsDropDownAnchorView), 这是popupWindow时候参照的 anchorView
     * @param resLayoutId              自定义popupWindow 弹窗layout id
     * @param becareDismissListener    如果关心 dismiss事件, 则传值
     * @param width                    窗口的宽度 具体数值单位是px
     * @param offX                     PopupWindow.showAsDropDown(View anchor, int xoff, int yoff); offX
     * @param offY                     PopupWindow.showAsDropDown(View anchor, int xoff, int yoff); offY
     */
    public void showCustomPop(Activity activity, View showAsDropDownAnchorView, int resLayoutId, PopupWindow.OnDismissListener becareDismissListener, int width, int offX, int offY) {
        // Returns silently without showing anything when the activity is destroyed, the anchor is
        // null or the layout id is not positive.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(activity) || showAsDropDownAnchorView == null || resLayoutId <= 0) {
            return;
        }
        // Inflated without a parent, so the root's own layout params are not applied; the size
        // comes from the builder below.
        View view = LayoutInflater.from(activity).inflate(resLayoutId, null);
        // Width comes from the caller and height is always WRAP_CONTENT; the window is focusable
        // and outside-touchable, and the background is darkened to alpha 0.8 while it shows.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(view)
                .setBgDarkAlpha(0.8f)
                .enableBackgroundDark(true)
                .size(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDismissListener(() -> {
                    // The listener is optional, so passing null only skips the callback.
                    if (becareDismissListener != null) {
                        becareDismissListener.onDismiss();
                    }
                })
                .create()
                .showAsDropDown(showAsDropDownAnchorView, offX, offY);
    }


    /**
     * 显示自定义 pop
     *
     * @param activity
     * @param showAsDropDownAnchorView pop popupWindow.showAsDropDown(showAsDropDownAnchorView), 这是popupWindow时候参照的 anchorView
     * @param inflatedView             自定义popupWindow 弹窗布局 view
     * @param offX                     PopupWindow.showAsDropDown(View anchor, int xoff, int yoff); offX
     * @param offY                     PopupWindow.showAsDropDown(View anchor, int xoff, int yoff); offY
     */
    public void showCustomPop(Activity activity, View showAsDropDownAnchorView, View inflatedView, PopupWindow.OnDismissListener becareDismissListener, int offX, int offY) {
        // Same as the width overload, with the width fixed to WRAP_CONTENT.
        showCustomPop(activity, showAsDropDownAnchorView, inflatedView, becareDismissListener, ViewGroup.LayoutParams.WRAP_CONTENT, offX, offY);
    }

    /**
     * 显示自定义 pop
     *
     * @param activity
     * @param showAsDropDownAnchorView pop popupWindow.showAsDropDown(showAsDropDownAnchorView), 这是popupWindow时候参照的 anchorView
     * @param inflatedView             自定义popupWindow 弹窗布局 view
     * @param becareDismissListener    如果关心 dismiss事件, 则传值
     * @param width                    窗口的宽度 具体数值单位是px
     * @param offX                     PopupWindow.showAsDropDown(View anchor, int xoff, int yoff); offX
     * @param offY                     PopupWindow.showAsDropDown(View anchor, int xoff, int yoff); offY
     */
    public void showCustomPop(Activity activity, View showAsDropDownAnchorView, View inflatedView, PopupWindow.OnDismissListener becareDismissListener, int width, int offX, int offY) {
        // Same guard as the layout-id variant, but the caller supplies an already inflated view,
        // and a null view aborts.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(activity) || showAsDropDownAnchorView == null || inflatedView == null) {
            return;
        }
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(inflatedView)
                .setBgDarkAlpha(0.8f)
                .enableBackgroundDark(true)
                .size(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDismissListener(() -> {
                    if (becareDismissListener != null) {
                        becareDismissListener.onDismiss();
                    }
                })
                .create()
                .showAsDropDown(showAsDropDownAnchorView, offX, offY);
    }

    /**
     * Nulling the field after dismissal makes a repeated call do nothing.
     */
    public void hideCustomPop() {
        if (mCustomPopWindow != null) {
            mCustomPopWindow.dismiss();
            mCustomPopWindow = null;
        }
    }


    /**
     * 图片预览
     *
     * @param activity
     * @param imgs
     * @param curPosition
     */
    public void previewImgs(FragmentActivity activity, List<String> imgs, int curPosition) {
        // Nothing opens for a null or destroyed activity or for a null or empty list.
        if (activity == null || ActivityManagerUtil.getInstance().isActivityDestroy(activity) || imgs == null || imgs.isEmpty()) {
            return;
        }
        // curPosition indexes the filtered list from getPreviewMediaList, so empty entries before
        // it shift positions: for ["a", "", "b"] the list holds a at 0 and b at 1.
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(curPosition, getPreviewMediaList(imgs));
    }

    /**
     * Builds one LocalMedia per URL with only the path set, skipping null and empty strings.
     */
    private List<LocalMedia> getPreviewMediaList(List<String> imgs) {
        List<LocalMedia> localMedias = new ArrayList<>();
        for (String img : imgs) {
            if (android.text.TextUtils.isEmpty(img)) {
                continue;
            }
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(img);
            localMedias.add(localMedia);
        }
        return localMedias;
    }



    /**
     * 显示 Loading Dialog
     */
    public void showLoadingDialog(FragmentActivity activity, String desc) {
        // Checked before posting, so a destroyed activity never reaches the handler.
        if (activity == null || ActivityManagerUtil.getInstance().isActivityDestroy(activity)) {
            return;
        }
        // Creation and show run later inside a post to OverallData.hd, so calls from any thread go
        // through that handler's queue.
        OverallData.hd.post(() -> {
            // An existing dialog is reused as is, so desc only takes effect when the dialog is
            // first built.
            if (mLoadingDialog == null) {
                // The view listener runs later and reads the activity through this reference,
                // skipping binding if the activity is gone.
                WeakReference<FragmentActivity> wr = new WeakReference<>(activity);
                mLoadingDialog = CommonDialog.create(wr.get().getSupportFragmentManager())
                        .setLayoutRes(R.layout.layout_lx_loading)
                        .setViewListener((v, baseDialog) -> {
                            // Binding is skipped if the activity was collected or is finishing
                            // before the dialog view is created.
                            if (wr == null || wr.get() == null || wr.get().isFinishing()) {
                                return;
                            }
                            mProgressIv = v.findViewById(R.id.progress_iv);
                            TextView desctv = v.findViewById(R.id.progress_desc_tv);
                            // A null or empty desc falls back to the default loading text.
                            desctv.setText(android.text.TextUtils.isEmpty(desc) ? "加载中, 请稍候..." : desc);
                            mProgressIv.startAnimation(AnimationUtils.loadAnimation(OverallData.app, R.anim.zy_loading));
                        })
                        .setOnDismissListener(dialog -> {
                            // The animation is cleared and the view reference dropped only while
                            // the view is still attached.
                            if (mProgressIv != null && mProgressIv.isAttachedToWindow()) {
                                mProgressIv.clearAnimation();
                                mProgressIv = null;
                            }
                            // Resetting the field here lets the next showLoadingDialog call build
                            // a new dialog.
                            mLoadingDialog = null;
                        })
                        .setDialogWidth(ScreenUtils.dp2px(300))
                        .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.2f)
                        .setCancelOutside(false)
                        .setKeyBackDismiss(false)
                        .setTag("LoadingDialog");
            }
            // A second show while the dialog is visible is a no-op, so repeated calls never stack
            // dialogs.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                return;
            }
            mLoadingDialog.show();
        });
    }

    /**
     * 隐藏 Loading Dialog
     */
    public void hideLoadingDialog() {
        // Posted to the same handler as showLoadingDialog, so it runs after any show posted
        // earlier.
        OverallData.hd.post(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                // The field is cleared here right away rather than waiting for the dismiss
                // listener.
                mLoadingDialog.dismissAllowingStateLoss();
                mLoadingDialog = null;
            }
        });
    }

    /**
     * 隐藏悬浮框
     *
     * @param floatWindowTag tag
     */
    public void hideFloatWindow(String floatWindowTag) {
        // A null or empty tag is ignored.
        if (android.text.TextUtils.isEmpty(floatWindowTag)) {
            return;
        }
        // Any exception from FloatWindow is swallowed, so hiding a window that cannot be found has
        // no effect.
        try {
            if (FloatWindow.get(floatWindowTag) != null) {
                FloatWindow.destroy(floatWindowTag);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The log dialog follows the same pattern as the loading dialog: it is non-null while shown
     * and nulled on dismiss.
     */
    private CommonDialog mLogListDialog;
    /**
     * Holds all appended log text; the dialog shows the whole buffer.
     */
    private StringBuffer mLogListSb = new StringBuffer();
    /**
     * Text view bound when the log dialog view is created; appendLogEntry uses it for live
     * refresh.
     */
    private TextView mLogTv;

    private int mSeeLogEntryFloatX = -1;
    private int mSeeLogEntryFloatY = -1;

    public void insertLog(String tag, String content) {
    }


    private void onSeeLogEntryClick(FragmentActivity activity, View v) {
        showLogListDialog(activity);
    }

    /**
     * Builds the log dialog on first use and shows it unless it is already visible.
     */
    private void showLogListDialog(FragmentActivity activity) {
        if (mLogListDialog == null) {
            WeakReference<FragmentActivity> wr = new WeakReference<>(activity);
            // Sized to five sixths of the screen in each direction, so a 1080 px wide screen gives
            // a 900 px wide dialog; tapping outside closes it.
            mLogListDialog = CommonDialog.create(wr.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_log_result_list)
                    .setViewListener((v, baseDialog) -> {
                        if (wr == null || wr.get() == null || wr.get().isFinishing()) {
                            return;
                        }
                        mLogTv = v.findViewById(R.id.log_list_tv);
                        // The whole buffer is written when the view is built, so entries added
                        // before opening appear.
                        mLogTv.setText(mLogListSb.toString());
                    })
                    .setOnDismissListener(dialog -> {
                        // Clearing the field lets the next open build a new dialog.
                        mLogListDialog = null;
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setDialogWidth(ScreenUtils.getScreenW() * 5 / 6)
                    .setDialogHeight(ScreenUtils.getScreenH() * 5 / 6)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.2f)
                    .setCancelOutside(true)
                    .setTag("LogListDialog");
        }
        // Opening again while the dialog is visible does nothing.
        if (mLogListDialog != null && mLogListDialog.isShowing()) {
            return;
        }
        mLogListDialog.show();
    }

    /**
     * Each entry is time, ": ", tag, "_", content and a blank line, so tag "net" with content "ok"
     * adds "<time>: net_ok" followed by two newlines.
     */
    private void appendLogEntry(String tag, String content) {
        mLogListSb.append(TimeUtil.getAllDate(System.currentTimeMillis())).append(": ").append(tag).append("_").append(content).append("\n\n");
        // The text view is only refreshed while the dialog is visible and bound; otherwise the
        // text shows on the next open.
        if (mLogListDialog != null && mLogListDialog.isShowing() && mLogTv != null) {
            mLogTv.setText(mLogListSb.toString());
        }
    }


    private void initSeeLogFloatEntry(FragmentActivity activity) {

    }
}
