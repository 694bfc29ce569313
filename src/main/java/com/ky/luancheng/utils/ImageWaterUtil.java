/*
 * Stamps a three-line watermark of user name, current time and address onto a picked image, hands
 * the result to BitmapUtils.saveBitmap under the same path, and returns that path.
 */
package com.ky.luancheng.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.ky.luancheng.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageWaterUtil {
    public static String drawTextToLeftBottom(Context mContext, String address, String userName, LocalMedia media, ImageView imageView){
        String path;
        // Prefers the compressed file, then the real path if it is non-empty, then the media path.
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            if (!TextUtils.isNullorEmpty(media.getRealPath())) {
                path = media.getRealPath();
            }else {
                path = media.getPath();
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        // Uses the current time, not the file's modification time.
        Date lastModifiedTime = new Date(System.currentTimeMillis());
        String time = format.format(lastModifiedTime);
        // Lines are separated by \n, so the user name comes first and the address last.
        String water = userName + "\n" + time + "\n" + address;
        Log.d("lhm", "add pic path = " + time+path);
        Bitmap bitmap = ImageUtil.drawTextToLeftBottom(mContext, BitmapFactory.decodeFile(path),
                water, 18, R.color.white,
                10, 10);
        BitmapUtils.saveBitmap(path,bitmap,mContext);

        return path;
    }
}
