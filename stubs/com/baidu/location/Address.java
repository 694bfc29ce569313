/* Stand-in for the unserved Baidu location SDK (host service): the address of a BDLocation.
 * Only the members this app calls. */
package com.baidu.location;

public final class Address {

    public final String address;

    Address(String address) {
        this.address = address;
    }
}
