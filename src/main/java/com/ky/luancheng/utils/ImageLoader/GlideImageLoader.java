/*
 * Shows banner images, drawing an Integer path as a drawable resource and passing a String path to
 * ImageLoaderUtils.loadRoundCircleImage with 50. Nothing is drawn once the host activity is
 * finishing or destroyed, and other path types are ignored.
 */
package com.ky.luancheng.utils.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The context must be an Activity, because the cast fails for any other Context.
        if (!isDestroy((Activity) context)) {
            if (path instanceof Integer) {
                imageView.setImageDrawable(context.getDrawable((int) path));
            } else if (path instanceof String) {
                Log.e("displayImage: ", "" + path);
                ImageLoaderUtils.loadRoundCircleImage(context, (String) path, imageView, 50);
            }
        }
    }

    /**
     * Returns true for a null, finishing or destroyed activity; isDestroyed is only checked on API
     * 17 and above.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

}
