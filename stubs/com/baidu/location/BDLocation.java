/* Stand-in for the unserved Baidu location SDK (host service): one position fix, filled by LocationClient from
 * LocationSetting. Only the members this app calls. */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final float radius;
    private final float direction;
    private final String locationID;
    private final String addrStr;
    private final String province;
    private final Address address;

    /**
     * Fields are set only through this package-private constructor, unlike the Baidu SDK's
     * BDLocation, which has a public no-argument constructor and setters such as setLatitude.
     */
    BDLocation(double latitude, double longitude, int locType, float radius, float direction, String locationID,
               String addrStr, String province) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.radius = radius;
        this.direction = direction;
        this.locationID = locationID;
        this.addrStr = addrStr;
        this.province = province;
        // The address holds only the full address string, unlike the Baidu SDK's Address, which
        // also carries parts such as province and city.
        this.address = new Address(addrStr);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getLocationID() {
        return locationID;
    }

    /** null unless the option asked for the address (setIsNeedAddress(true)). */
    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public Address getAddress() {
        return address;
    }
}
