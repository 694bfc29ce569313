/*
 * Wraps an Android Dialog built from a layout and holds its context only weakly. Callers must call
 * setDialogLayout first, because it creates both the view and the Dialog. Before that, the cancel,
 * dismiss-listener and view-binding setters do nothing, and show returns early. The setters return
 * this for chaining. A successful dismiss drops the Dialog, so setDialogLayout must run again
 * before the next show.
 */
package com.ky.luancheng.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ky.luancheng.R;
import com.ky.luancheng.utils.ScreenUtils;

import java.lang.ref.WeakReference;

public class PermissionDialog {
    private static final String TAG = PermissionDialog.class.getSimpleName();

    private final int mDialogThemeResId;
    private Dialog mDialog;
    private View mDialogView;
    /**
     * Weak, so holding this wrapper does not keep the context alive; every use must handle get()
     * returning null.
     */
    private final WeakReference<Context> mContextWeakReference;
    /**
     * Public and non-final, used as the fallback theme by every instance whose own theme is 0 or
     * less.
     */
    public static int DIALOG_COMMON_STYLE = R.style.WrapContentDialog;

    public PermissionDialog(Context context,int dialogThemeResId) {
        this.mContextWeakReference = new WeakReference<>(context);
        this.mDialogThemeResId = dialogThemeResId;
    }

    /**
     * Clears only the view reference; the Dialog and its content stay, so later
     * setDialogViewListener calls bind nothing.
     */
    public void resetDialogView() {
        mDialogView = null;
    }

    /**
     * Inflates the layout with a null parent and creates a new Dialog on every call, replacing any
     * earlier one. A layoutId of 0 or less, or a collected context, leaves the state unchanged.
     */
    public PermissionDialog setDialogLayout(int layoutId) {
        if (layoutId > 0 && mContextWeakReference != null) {
            Context context = mContextWeakReference.get();
            if (context == null) {
                return this;
            }
            mDialogView = LayoutInflater.from(context).inflate(layoutId, null);
            // A theme of 0 or less falls back to the shared WrapContentDialog style.
            if (mDialogThemeResId <= 0) {
                mDialog = new Dialog(context,DIALOG_COMMON_STYLE);
            } else {
                // 这里用自定义样式
                mDialog = new Dialog(context, mDialogThemeResId);
            }

            // Example: a 1080 px wide screen gives (int)(1080 * 0.8) = 864 px, with any fraction
            // truncated by the cast. Explicit params are needed because a view inflated without a
            // parent has none of its own.
            if (mDialogView != null ) {
                // 获取屏幕宽度
                int screenWidth = ScreenUtils.getScreenW();

                // 计算View的宽度为屏幕宽度的80%
                int viewWidth = (int) (screenWidth * 0.8);

                // 创建LayoutParams对象
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

                // 设置View的布局参数
                mDialogView.setLayoutParams(params);
                mDialog.setContentView(mDialogView);
            }
        }
        return this;
    }

    public PermissionDialog setCancelable(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCancelable(cancel);
        }
        return this;
    }

    public PermissionDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
        return this;
    }

    /**
     * Hands the inflated view and this wrapper to the listener at once, so it must be called after
     * setDialogLayout to bind anything.
     */
    public PermissionDialog setDialogViewListener(final ViewListener listener) {
        if (listener != null && mDialogView != null) {
            listener.onBindView(mDialogView, this);
        }
        return this;
    }

    public interface ViewListener {
        void onBindView(View inflaterView, PermissionDialog permissionDialog);
    }

    public void show() {
        if (mDialog == null) {
            return;
        }
        if (isShowing()) {
            return;
        }
        // Shows only while the context is still alive and is an Activity; otherwise, or if show
        // throws, the call silently does nothing.
        if (mContextWeakReference != null && mContextWeakReference.get() != null
                && mContextWeakReference.get() instanceof Activity) {
            try {
                mDialog.show();
            } catch (Exception e) {

            }
        }
    }

    public void dismiss() {
        if (mDialog == null) {
            return;
        }
        // Dismisses only while showing and while the context is alive. The Dialog is then
        // discarded, so isShowing returns false and show does nothing until setDialogLayout runs
        // again.
        if (mContextWeakReference != null && mContextWeakReference.get() != null
                && isShowing()) {
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (Exception e) {

            }
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * False whenever no Dialog exists, including after a successful dismiss.
     */
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
