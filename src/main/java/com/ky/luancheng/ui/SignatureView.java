/*
 * Records finger strokes into one Path and draws it over a white background. mSigned becomes true
 * once a stroke moves or lifts, and save writes nothing until then. clear resets both the path and
 * the flag. save redraws the same path with the same paint onto a fresh white bitmap of the view's
 * size, so the file matches the screen.
 */
package com.ky.luancheng.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：手指滑动画出笔迹，save 把白底签名保存为 PNG
 */
public class SignatureView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mLastX;
    private float mLastY;
    // 是否已经签名
    private boolean mSigned = false;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke width is 6 dp converted to pixels; for example, 18 px at density 3.
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture, so a vertical stroke
                    // is not turned into a scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Each touch starts a new subpath, so separate strokes are not joined by a line.
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 二次贝塞尔曲线让笔迹更平滑
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                // The quad above uses the previous point as its control and the midpoint as its
                // end. For example, last (10,10) and now (20,30) give control (10,10) and end
                // (15,20). Storing the raw point here makes it the next control.
                mLastX = x;
                mLastY = y;
                mSigned = true;
                break;
            case MotionEvent.ACTION_UP:
                // Ends the stroke at the lift point, so even a tap with no movement counts as
                // signed.
                mPath.lineTo(x, y);
                mSigned = true;
                break;
            default:
                // Any other action value lands here and is reported as unhandled, with no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * 是否已签名
     */
    public boolean getSigstatus() {
        return mSigned;
    }

    /**
     * 清空签名
     */
    public void clear() {
        mPath.reset();
        mSigned = false;
        invalidate();
    }

    /**
     * 把签名保存为 PNG 文件
     *
     * @param path 文件完整路径
     * @return 是否保存成功（未签名时返回 false）
     */
    public boolean save(String path) throws IOException {
        // Returns false without creating a file when nothing has been signed, or when the view has
        // not been laid out yet and has zero size.
        if (!mSigned || getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created here. The mkdirs result is not checked, so a failure
        // shows up as an exception from FileOutputStream.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The stream is closed and the bitmap freed whether compress succeeds or throws. The
            // quality value of 100 has no effect for PNG, which is lossless.
            out.close();
            bitmap.recycle();
        }
    }
}
