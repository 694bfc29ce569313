/* Stand-in for the unserved Baidu map SDK (host service): the map shown by a MapView. It keeps the centre and zoom,
 * the markers and the "my location" dot, and lets its MapView draw them; a tap on the MapView is reported to the
 * OnMapClickListener with the tapped position. Only the members this app calls. */
package com.baidu.mapapi.map;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {

    static final float DEFAULT_ZOOM = 12f;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    LatLng center = new LatLng(LocationSetting.latitude(), LocationSetting.longitude());
    float zoom = DEFAULT_ZOOM;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    OnMapClickListener clickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.invalidate();
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(this, options.position, options.icon);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    void removeMarker(Marker marker) {
        markers.remove(marker);
        mapView.invalidate();
    }

    public void clear() {
        markers.clear();
        mapView.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update.status.target != null) {
            center = update.status.target;
        }
        zoom = update.status.zoom;
        mapView.invalidate();
    }
}
