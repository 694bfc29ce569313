/* Stand-in for the unserved Baidu map SDK (host service): a marker image, kept as its drawable resource id.
 * Only the members this app calls. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
