/*
 * Base for dialogs shown as DialogFragments: a subclass supplies its content either as a layout
 * resource or as a ready View, and fills it in bindView. Framework callbacks run in order:
 * onCreate applies the no-title style and theme, onCreateView builds the content, onViewCreated
 * sets outside-touch cancelling, x and y offsets, animations and the key listener, and onStart
 * sets a transparent background, size, dim and gravity. Each setting comes from an overridable
 * getter with a default, so subclasses change behavior by overriding getters.
 * show(FragmentManager) adds the dialog only when no added fragment already uses its tag.
 */
package com.ky.luancheng.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.R;

public abstract class AbstractBaseDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    private final String TAG = AbstractBaseDialog.class.getSimpleName();
    private static final boolean KEY_BACK_DISMISS = true;//默认监听返回关闭
    private AbstractBaseDialog.OnDialogKeyBackListener mOnDialogKeyBackListener;
    private static final float DEFAULT_DIM = 0.2f;

    protected abstract View getDialogView();

    public AbstractBaseDialog() {
    }

    protected abstract void bindView(View view);

    protected abstract @LayoutRes
    int getLayoutRes();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getDialogThemeStyleRes());
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A positive layout id is inflated first, but a non-null getDialogView result replaces it;
        // when neither applies, bindView and the framework receive null.
        View root = null;
        if (getLayoutRes() > 0) {
            root = inflater.inflate(getLayoutRes(), container, false);
        }
        if (getDialogView() != null) {
            root = getDialogView();
        }
        bindView(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(getCancelOutside());

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Offsets are written only when non-zero, so a zero getter leaves the window's
                // current x or y untouched.
                if (getDialogX() != 0) {
                    attributes.x = getDialogX();//dialog x 轴偏移量
                }
                if (getDialogY() != 0) {
                    attributes.y = getDialogY();//dialog y 轴偏移量
                }
                window.setAttributes(attributes);
            }
            // The default animation style is positive, so subclasses must override this to return
            // 0 or less to skip setting window animations.
            if (getDialogAnimationRes() > 0) {
                window.setWindowAnimations(getDialogAnimationRes());
            }
        }
        // Registering this routes every key event on the dialog to onKey below.
        dialog.setOnKeyListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // These attributes are set on every start, so size, dim and gravity are reapplied each
        // time the dialog becomes visible again.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getDialogWidth();
        params.height = getDialogHeight();
        params.dimAmount = getDimAmount();//背景昏暗度
        params.gravity = getGravity();
        window.setAttributes(params);
    }

    public @StyleRes
    int getDialogThemeStyleRes() {
        return R.style.CustomDialog;
    }

    protected @StyleRes
    int getDialogAnimationRes() { //默认进入和退出动画
        return R.style.animate_bottom_dialog;
    }

    public int getGravity() { //默认居中
        return Gravity.CENTER;
    }

    public  boolean getCancelOutside(){
         return  true;
    };

    public int getDialogWidth() { //默认宽度为包裹内容
        return  ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogHeight() { //默认高度为包裹内容
        return  ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public float getDimAmount() { //默认昏暗度为 0.2f
        return DEFAULT_DIM;
    }


    public int getDialogX() { //默认 x 轴无偏移量
        return 0;
    }

    public int getDialogY() { //默认 y 轴无偏移量
        return 0;
    }


    /**
     * 是否监听物理返回键关闭 Dialog
     *
     * @return 默认要监听
     */
    public boolean getKeyBackDismiss() {
        return KEY_BACK_DISMISS;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The listener is told about every back press even when getKeyBackDismiss returns false;
        // with the default true, onKey returns false, letting the dialog handle back and dismiss,
        // while false consumes the key and keeps the dialog open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean dismiss = getKeyBackDismiss();
            if (getOnDialogKeyBackListener() != null) {
                getOnDialogKeyBackListener().onKeyBack();
            }
            return !dismiss; //false 则向上派发，true 则拦截，不在派发
        }
        return false;
    }

    /**
     * TAG comes from AbstractBaseDialog.class itself, so every subclass that keeps this getter
     * shares one tag, and while one such dialog is added, show(FragmentManager) skips any other.
     */
    public String getFragmentTag() {
        return TAG;
    }

    public void show(FragmentManager manager) {
        String tag = getFragmentTag();//show tag 默认就是类名
        if (manager == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Without this, a dialog committed by an earlier show call but not yet added would not be
        // found, and a quick second call could add a duplicate.
        manager.executePendingTransactions();//先执行挂起的事务，确保能查到已添加的 Fragment
        Fragment fg = manager.findFragmentByTag(tag);
        if (fg != null && fg.isAdded()) {
            return;
        }

        show(manager, tag);
    }

    public AbstractBaseDialog.OnDialogKeyBackListener getOnDialogKeyBackListener() {
        return mOnDialogKeyBackListener;
    }

    public interface OnDialogKeyBackListener {
        void onKeyBack();
    }
    public interface ViewListener { void bindView(View v, AbstractBaseDialog baseDialog); }
}
