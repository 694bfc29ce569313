/* Stand-in for the unserved Baidu location SDK (host service): abstract receiver of position fixes.
 * Only the members this app calls. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
