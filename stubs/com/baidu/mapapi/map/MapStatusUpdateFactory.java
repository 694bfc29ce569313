/* Stand-in for the unserved Baidu map SDK (host service): makes MapStatusUpdates. Only the members this app calls. */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
