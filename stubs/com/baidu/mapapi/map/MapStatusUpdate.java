/* Stand-in for the unserved Baidu map SDK (host service): a change of the map's status. Only the members this app calls. */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
