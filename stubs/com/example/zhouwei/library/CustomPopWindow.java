/* Stand-in for the unserved CustomPopwindow library (com.github.pinguo-zhouwei:CustomPopwindow): builds an
 * android.widget.PopupWindow around the given view, optionally dimming the Activity behind it while it shows. Only the
 * members this app calls. */
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The builder's settings are read once, in the constructor. On each show, dimming sets the alpha
 * of the Activity window reached by unwrapping the context. The dismiss listener restores that
 * alpha to 1 before the app's own listener runs.
 */
public class CustomPopWindow {
    private final PopupWindowBuilder mBuilder;
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder b) {
        mBuilder = b;
        mPopupWindow = new PopupWindow(b.mView, b.mWidth, b.mHeight, b.mFocusable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(b.mOutsideTouchable);
        mPopupWindow.setOnDismissListener(() -> {
            dim(1f);
            if (b.mOnDismissListener != null) b.mOnDismissListener.onDismiss();
        });
    }

    private void dim(float alpha) {
        if (!mBuilder.mBackgroundDark) return;
        Context c = mBuilder.mContext;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) return;
        Window window = ((Activity) c).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dim(mBuilder.mBgDarkAlpha);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        dim(mBuilder.mBgDarkAlpha);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /** The library's own (misspelt) name for dismiss. */
    public void dissmiss() {
        dismiss();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mFocusable = true;
        private boolean mOutsideTouchable = true;
        private boolean mBackgroundDark;
        private float mBgDarkAlpha = 0.7f;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mBgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
