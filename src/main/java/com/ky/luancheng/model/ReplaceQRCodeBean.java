/*
 * Gathers String fields for one QR code replacement: customer details and signature, old and new
 * wall boiler and stove QR code and NFC values, and before and after photos. Every field,
 * including employeeId, is a String that stays null until set.
 */
package com.ky.luancheng.model;

public class ReplaceQRCodeBean {

    public String userName;
    public String idCard;
    public String phoneNumber;
    public String address;
    public String region;
    public String customerSignature;
    public String employeeId;
    public String id;
    public String createdAt;
    public String gasMeterNumber;

    public String wallBoilerQrCode;
    public String oldWallBoilerBrand;
    public String oldWallBoilerBrandName;
    public String oldWallBoilerQrCode;
    public String oldWallBoilerNfc;
    public String wallBoilerBrand;
    public String wallBoilerNfc;

    public String oldStoveQrCode;
    public String stoveQrCode;
    public String oldStoveNfc;
    public String stoveNfc;

    public String equipmentReplacementPicBefore;
    public String equipmentReplacementPicAfter;


}
