/* Stand-in for the unserved Baidu map SDK (host service): a point of interest on the map. The stand-in map has no
 * POIs, so none is ever reported. Only the members this app calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {

    private final LatLng position;

    MapPoi(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
