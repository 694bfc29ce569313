/* Stand-in for the unserved Baidu map SDK (host service): the map view (also used from layouts). No tiles are drawn:
 * a plain background with the markers (their icons) and the "my location" dot placed around the map's centre with a
 * local Web-Mercator scale (256 px world at zoom 0). A tap (or performClick, at the centre) reports the position
 * under the finger to BaiduMap's OnMapClickListener. Only the members this app calls. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowScaleControl;
    private float mTouchX = -1, mTouchY = -1;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * The flag is only stored and no scale bar is drawn, unlike the SDK's MapView, which shows or
     * hides its scale control.
     */
    public void showScaleControl(boolean show) {
        mShowScaleControl = show;
    }

    /**
     * Empty here, while the SDK's MapView resumes and pauses its map rendering in onResume and
     * onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only the click listener is dropped, while the SDK's MapView releases its map here.
     */
    public void onDestroy() {
        mMap.clickListener = null;
    }

    /** Degrees of longitude per pixel at the current zoom. */
    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, mMap.zoom) * getResources().getDisplayMetrics().density);
    }

    LatLng toLatLng(float x, float y) {
        double d = degreesPerPixel();
        double lng = mMap.center.longitude + (x - getWidth() / 2f) * d;
        double lat = mMap.center.latitude - (y - getHeight() / 2f) * d * Math.cos(Math.toRadians(mMap.center.latitude));
        return new LatLng(lat, lng);
    }

    private float[] toPoint(LatLng latLng) {
        double d = degreesPerPixel();
        float x = (float) (getWidth() / 2f + (latLng.longitude - mMap.center.longitude) / d);
        float y = (float) (getHeight() / 2f
                - (latLng.latitude - mMap.center.latitude) / (d * Math.cos(Math.toRadians(mMap.center.latitude))));
        return new float[]{x, y};
    }

    /**
     * Every event is consumed and only a lifted finger counts as a tap, so dragging or pinching
     * neither pans nor zooms, unlike the SDK's MapView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mTouchX = event.getX();
            mTouchY = event.getY();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        LatLng latLng = mTouchX < 0 ? mMap.center : toLatLng(mTouchX, mTouchY);
        mTouchX = mTouchY = -1;
        if (mMap.clickListener != null) {
            mMap.clickListener.onMapClick(latLng);
            return true;
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMap.myLocationEnabled && mMap.myLocationData != null) {
            float[] p = toPoint(new LatLng(mMap.myLocationData.latitude, mMap.myLocationData.longitude));
            mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p[0], p[1], 8 * getResources().getDisplayMetrics().density, mPaint);
        }
        int half = (int) (16 * getResources().getDisplayMetrics().density);
        for (Marker marker : mMap.markers) {
            if (marker.position == null) {
                continue;
            }
            float[] p = toPoint(marker.position);
            Drawable icon = marker.icon == null ? null : getContext().getDrawable(marker.icon.resId);
            if (icon != null) {
                icon.setBounds((int) p[0] - half, (int) p[1] - 2 * half, (int) p[0] + half, (int) p[1]);
                icon.draw(canvas);
            } else {
                mPaint.setColor(Color.RED);
                canvas.drawCircle(p[0], p[1], half / 2f, mPaint);
            }
        }
    }
}
