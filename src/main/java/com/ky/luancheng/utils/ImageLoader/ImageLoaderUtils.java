package com.ky.luancheng.utils.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide wrappers for loading a url or file path into an ImageView.
 */
public class ImageLoaderUtils {

    /**
     * Glide refuses an activity that is already destroyed, so such loads are skipped.
     */
    private static boolean cannotLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (cannotLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Centre-cropped with rounded corners of radius px.
     */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView, float radius) {
        if (cannotLoad(context, imageView)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, (int) radius))))
                .into(imageView);
    }

    /**
     * Cropped to a circle, e.g. a user head.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (cannotLoad(context, imageView)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
