package com.ky.luancheng.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * Writes bitmap to path (PNG when the path ends in .png, JPEG otherwise), replacing the file,
     * and tells the media scanner. A null bitmap or path writes nothing.
     */
    public static void saveBitmap(String path, Bitmap bitmap, Context context) {
        if (bitmap == null || TextUtils.isNullorEmpty(path)) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap: " + e);
            return;
        }
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
