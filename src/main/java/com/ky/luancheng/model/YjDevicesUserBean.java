/*
 * Holds one device user's record: identity, phone and address with region code and coordinates, a
 * gas meter number, and stove and wall-boiler details with QR code and NFC values. Every field is
 * a String, including coordinates and dates, so callers must convert them where numbers or dates
 * are needed.
 */
package com.ky.luancheng.model;

public class YjDevicesUserBean {

    public String region;
    public String idCard;
    public String address;
    public String latitude;
    public String type;
    public String areaAddressCode;
    public String gasMeterNumber;
    public String longitude;
    public String wallBoilerPower;
    public String stoveQrCode;
    public String wallBoilerQrCode;
    public String stoveBrand;
    public String wallBoilerBrand;
    public String stoveFlameoutProtection;
    public String stoveInstallDate;
    public String wallBoilerBrandType;
    public String phoneNumber;
    public String id;
    public String wallBoilerInstallDate;
    public String userId;
    public String userName;
    public String wallBoilerBrandName;
    public String stoveNfc;
    public String wallBoilerNfc;
}
