/*
 * Shows toasts from any thread. Each public method hands its work to runOnMain, cancels the toast
 * kept in sToast, then builds, stores and shows a new one; a null context or message shows
 * nothing.
 */
package com.ky.luancheng.utils;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.databinding.ViewToastCustomBinding;

/**
 * The app's own toasts (com.hjq.toast.ToastUtils is a different class).
 */
public class ToastUtils {

    /**
     * Most recent toast, kept so the next call can cancel it; cancelLast sets it back to null.
     */
    private static Toast sToast;

    /**
     * 圆角背景的提示，显示在屏幕中间
     */
    public static void showRoundRectToast(String msg) {
        runOnMain(() -> {
            Context context = BaseApplication.getContext();
            if (context == null || msg == null) {
                return;
            }
            cancelLast();
            // The custom layout's desc line is hidden, so only the message shows, centred on
            // screen.
            ViewToastCustomBinding binding = ViewToastCustomBinding.inflate(LayoutInflater.from(context));
            binding.toastTextView.setText(msg);
            binding.desc.setVisibility(View.GONE);
            Toast toast = new Toast(context);
            toast.setView(binding.getRoot());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            sToast = toast;
            toast.show();
        });
    }

    /**
     * 普通提示
     */
    public static void showToast(String msg) {
        runOnMain(() -> {
            Context context = BaseApplication.getContext();
            if (context == null || msg == null) {
                return;
            }
            cancelLast();
            sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            sToast.show();
        });
    }

    /**
     * Only the newest toast stays, so quick repeats do not queue up.
     */
    private static void cancelLast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void runOnMain(Runnable r) {
        // Work already on the main looper runs at once; from any other thread it is posted to
        // OverallData.hd instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            OverallData.hd.post(r);
        }
    }
}
