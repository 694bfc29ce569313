package com.ky.luancheng.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ky.luancheng.BaseApplication;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Photo helpers: watermark text and a stable copy of a picked photo.
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";
    private static int sCopyCount = 0;

    /**
     * Draws text (lines split at "\n") onto a copy of bitmap, its last line paddingBottom dp above
     * the bottom edge and paddingLeft dp from the left edge. size is the text size in dp and
     * colorRes a colour resource. A null bitmap gives null.
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String text, int size,
                                              int colorRes, int paddingLeft, int paddingBottom) {
        if (bitmap == null) {
            return null;
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = bitmap.copy(config, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setTextSize(ScreenUtils.dp2px(size));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        Canvas canvas = new Canvas(result);
        String[] lines = text == null ? new String[0] : text.split("\n");
        float lineHeight = paint.getFontSpacing();
        float x = ScreenUtils.dp2px(paddingLeft);
        float y = result.getHeight() - ScreenUtils.dp2px(paddingBottom) - paint.descent();
        for (int i = lines.length - 1; i >= 0; i--) {
            canvas.drawText(lines[i], x, y, paint);
            y -= lineHeight;
        }
        return result;
    }

    /**
     * Gives the first picked photo a copy of the file at path in the app's picture folder and
     * makes that copy its compressed path, so later changes to the source file do not affect it.
     */
    public static List<LocalMedia> getnewpath(String path, List<LocalMedia> list) {
        if (list != null && list.size() > 0) {
            getnewpath(path, list.get(0));
        }
        return list;
    }

    /**
     * As above for one photo. When path is empty the photo's real path (or path) is copied. If the
     * copy fails the photo is left as it was.
     */
    public static LocalMedia getnewpath(String path, LocalMedia media) {
        if (media == null) {
            return null;
        }
        String source = path;
        if (TextUtils.isNullorEmpty(source)) {
            source = !TextUtils.isNullorEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
        }
        if (TextUtils.isNullorEmpty(source) || !new File(source).isFile()) {
            return media;
        }
        File dest = newPictureFile(source);
        if (dest != null && copy(new File(source), dest)) {
            media.setCompressPath(dest.getAbsolutePath());
            media.setCompressed(true);
        }
        return media;
    }

    private static File newPictureFile(String source) {
        Context context = BaseApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        int dot = source.lastIndexOf('.');
        String ext = dot > source.lastIndexOf('/') && dot >= 0 ? source.substring(dot) : ".jpg";
        synchronized (ImageUtil.class) {
            sCopyCount++;
            return new File(dir, "IMG_" + TimeUtil.getDate(System.currentTimeMillis()) + "_" + sCopyCount + ext);
        }
    }

    private static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copy: " + e);
            return false;
        }
    }
}
