/*
 * Holds a resolved address: province, city, district, town with its code, a location string and
 * marker coordinates kept as strings.
 */
package com.ky.luancheng.model.address;

import java.io.Serializable;

public class AddressBaiduBean implements Serializable {

    public String province;
    public String city;
    public String district;
    public String townstreet;
    public String townCode;
    public String town;
    public String location;
    public String markerLatitude;
    public String markerLongitude;

}
