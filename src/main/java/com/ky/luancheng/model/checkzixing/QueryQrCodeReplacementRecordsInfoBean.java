/*
 * Holds one QR code replacement record: customer and address, device and gas meter identifiers,
 * stove and wall-boiler QR, NFC and brand values alongside old values, before and after photos,
 * and review and confirmation states. Flags such as bindingStatus and reviewState arrive as text
 * rather than numbers or booleans. Every field is a String or a Boolean, both serializable, so an
 * instance serializes whole.
 */
package com.ky.luancheng.model.checkzixing;

import java.io.Serializable;

/**
 * <p>
 * 补装二维码id查询替换记录的实体类
 */
public class QueryQrCodeReplacementRecordsInfoBean implements Serializable {

    public String jValue;
    public String id;
    public String qrCodeId;
    public String deviceId;
    public String userName;
    public String idCard;
    public String phoneNumber;
    public String address;
    public String areaAddressCode;
    public String employeeId;
    public String employee;
    public String equipmentReplacementPicBefore;
    public String equipmentReplacementPicAfter;
    public String region;
    public String remarks;
    public String remarksImg;
    public String deptId;
    public String deptName;
    public String longitude;
    public String latitude;
    public String finalRejection;
    public String stoveNfc;
    public String stoveQrCode;
    public String stoveBrand;
    public String wallBoilerNfc;
    public String wallBoilerQrCode;
    public String wallBoilerBrand;
    public String isReplacedAfterReview;
    public String userId;
    public String stoveQrCodePhotos;
    public String wallBoilerQrCodePhotos;
    public String oldStoveQrCode;
    public String oldStoveNfc;
    public String oldWallBoilerQrCode;
    public String oldWallBoilerNfc;
    public String bindingStatus;
    public String imei;
    public String customerSignature;
    public String customerId;
    public String customerName;
    public String qrcodeImg;
    /**
     * gasMeterNo and gasMeterNumber are separate fields, and this class does not link them.
     */
    public String gasMeterNo;
    public String gasMeterNumber;
    public String provinceCode;
    public String province;
    public String cityCode;
    public String city;
    public String countyCode;
    public String county;
    public String countrysideCode;
    public String countryside;
    public String villageCode;
    public String village;
    public String detailAddress;
    public String customerServiceConfirmationStatus;
    public String userType;
    public String wValue;
    public String userTel;
    public String userIdNumber;

    public String areaAddress;

    public String updateTime;


    public String isitamobilephone;
    public String createdAt;
    public String historicalQRCode;

    public String oldWallBoilerBrand;
    public String oldWallBoilerBrandName;

    public String reviewState;
    public String gasMeterNoId;
    /**
     * A boxed Boolean starting at false, the only field that is not a String; it can still be set
     * to null, and unboxing it then throws NullPointerException.
     */
    public Boolean ischenck = false;
    public String nfcId;
}
