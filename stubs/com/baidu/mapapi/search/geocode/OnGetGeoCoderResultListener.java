/* Stand-in for the unserved Baidu search SDK (host service): receiver of geocoder answers. Only the members this app calls. */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
