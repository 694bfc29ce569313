/* Stand-in for the unserved Baidu map SDK (host service): coordinate systems. Only the members this app calls. */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
