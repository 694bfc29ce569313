/* Stand-in for the unserved Baidu location SDK (host service): receiver of position fixes.
 * Only the members this app calls. */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
