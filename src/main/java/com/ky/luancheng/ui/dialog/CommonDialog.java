/*
 * Each setter stores its option in a field with a default and returns this, so calls chain.
 * AbstractBaseDialog reads the options back through the overridden getters. The dismiss listener
 * runs after the base class's own dismiss handling.
 */
package com.ky.luancheng.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;

/**
 * General dialog built in a chain: create(manager), then the setters, then show(). The layout is
 * inflated from setLayoutRes and handed to the ViewListener to wire up its views.
 */
public class CommonDialog extends AbstractBaseDialog {
    /**
     * Default background dim: 0.2 darkens the screen behind the dialog slightly, and setDimAmount
     * overrides it.
     */
    private static final float DEFAULT_DIM = 0.2f;

    private FragmentManager mFragmentManager;
    /**
     * Stays at 0 until setLayoutRes is called; getLayoutRes returns it unchanged.
     */
    private @LayoutRes int mLayoutRes;
    private AbstractBaseDialog.ViewListener mViewListener;
    private @StyleRes int mDialogAnimationRes = 0;
    /**
     * By default the dialog is centered, closes on an outside touch and is sized to its content,
     * until setGravity, setCancelOutside or the size setters change that.
     */
    private int mGravity = Gravity.CENTER;
    private boolean mCancelOutside = true;
    private int mDialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mDialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float mDimAmount = DEFAULT_DIM;
    private boolean mKeyBackDismiss = true;
    /**
     * The default tag is the class name, so dialogs shown without setTag all use the same tag.
     */
    private String mTag = CommonDialog.class.getSimpleName();
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * The FragmentManager needs a public no-argument constructor to recreate a fragment.
     */
    public CommonDialog() {
    }

    /**
     * The manager is kept so that show() needs no argument.
     */
    public static CommonDialog create(FragmentManager manager) {
        CommonDialog dialog = new CommonDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    @Override
    protected View getDialogView() {
        return null;
    }

    @Override
    protected void bindView(View view) {
        // Skips binding when no listener was set or no view was made, so a dialog without
        // setViewListener shows its layout with nothing wired.
        if (mViewListener != null && view != null) {
            mViewListener.bindView(view, this);
        }
    }

    @Override
    protected int getLayoutRes() {
        return mLayoutRes;
    }

    public CommonDialog setLayoutRes(@LayoutRes int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public CommonDialog setViewListener(AbstractBaseDialog.ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    @Override
    protected int getDialogAnimationRes() {
        // 0 means not set: the base class default applies.
        return mDialogAnimationRes != 0 ? mDialogAnimationRes : super.getDialogAnimationRes();
    }

    public CommonDialog setDialogAnimationRes(@StyleRes int animationRes) {
        mDialogAnimationRes = animationRes;
        return this;
    }

    @Override
    public int getGravity() {
        return mGravity;
    }

    public CommonDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    @Override
    public boolean getCancelOutside() {
        return mCancelOutside;
    }

    public CommonDialog setCancelOutside(boolean cancelOutside) {
        mCancelOutside = cancelOutside;
        return this;
    }

    @Override
    public int getDialogWidth() {
        return mDialogWidth;
    }

    public CommonDialog setDialogWidth(int width) {
        mDialogWidth = width;
        return this;
    }

    @Override
    public int getDialogHeight() {
        return mDialogHeight;
    }

    public CommonDialog setDialogHeight(int height) {
        mDialogHeight = height;
        return this;
    }

    @Override
    public float getDimAmount() {
        return mDimAmount;
    }

    public CommonDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    @Override
    public boolean getKeyBackDismiss() {
        return mKeyBackDismiss;
    }

    public CommonDialog setKeyBackDismiss(boolean keyBackDismiss) {
        // Read by the base class's onKey: false keeps the dialog open on the back key.
        mKeyBackDismiss = keyBackDismiss;
        return this;
    }

    @Override
    public String getFragmentTag() {
        return mTag;
    }

    public CommonDialog setTag(String tag) {
        mTag = tag;
        return this;
    }

    public CommonDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs the base class's dismiss handling first, then the listener given to
        // setOnDismissListener, if there is one.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public CommonDialog show() {
        // Shows through the manager stored by create, so this form needs the dialog to have been
        // built with create.
        show(mFragmentManager);
        return this;
    }

    /**
     * True while the dialog window is on screen.
     */
    public boolean isShowing() {
        // getDialog() is null before the dialog is created and after it is destroyed, and both
        // cases count as not showing.
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }
}
