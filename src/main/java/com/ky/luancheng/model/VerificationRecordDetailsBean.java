/*
 * Holds the response for one verification record: a code and message plus a data record covering
 * the device, the customer and site, stove and wall-boiler entries, and check and rectification
 * results. The bean, its record and both nested photo-entry types implement Serializable, so Java
 * serialization can write the whole object graph as one unit. Most values are strings, and many
 * are typed Object, which shapes what may be stored in them.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class VerificationRecordDetailsBean implements Serializable {

    public int code;
    public String msg;
    /**
     * data must be null or a DataDTO; because DataDTO is Serializable, serializing the bean writes
     * the nested record with it.
     */
    public DataDTO data;

    /**
     * Many fields here are typed Object rather than String; Java serialization of this record
     * succeeds only while each such field holds null or a Serializable value.
     */
    public static class DataDTO implements Serializable {

        public String id;
        public String creationTime;
        public Object modificationTime;
        public int userId;
        public String type;
        public String deviceId;
        public String bindingTime;
        public String bindingStatus;
        public String region;
        public String deviceName;
        public String checkStatus;
        public Object checkTheRectificationTime;
        public String checkTheRemarks;
        public String userName;
        public String idCard;
        public String phoneNumber;
        public String address;
        public String longitude;
        public String latitude;
        public String areaAddressCode;
        public String checkSitephotos;
        public String gasMeterNumber;
        public String deviceStatus;
        public int employeeId;
        public Object employeeName;
        public Object verifierId;
        public Object verificationPersonnel;
        public Object verifyphonenumber;
        public Object verificationidentification;
        public Object inspectionTime;
        public String installationAndDebuggingPhotos;
        public String qrCodeId;
        public String photosOfIotControllerInstallation;
        public Object endTime;
        public String projectOption;
        public Object rectificationPhotos;
        public Object startTime;
        public Object projectIssues;
        public Object securityInspectionRectification;
        public String operatorId;
        public Object customerId;
        public Object solenoidValve;
        public Object finalRejection;
        public String stoveQrCode;
        public String stoveBrand;
        public String stoveInstallDate;
        public String stoveFlameoutProtection;
        public String stoveQrCodePhotos;
        public String wallBoilerQrCode;
        public String wallBoilerBrand;
        public String wallBoilerBrandName;
        public String wallBoilerBrandType;
        public String wallBoilerPower;
        public String wallBoilerInstallDate;
        public String wallBoilerQrCodePhotos;
        public String securityPhotos;
        public Object alarmInstallationPhotosRectification;
        public Object solenoidValveRectification;
        public String circuitissues;
        public Object remarksImg;
        public Object imei;
        public String devicePicture;
        public Object gasFireAlarmSwitch;
        public Object gasValveSwitch;
        public Object dualGasSources;
        public Object extensionLine;
        public Object isitamobilephone;
        public Object equipmentmodel;
        public Object selfFundedDevice;
        public Object deviceNotInstalled;
        public Object userSOriginalAlarm;
        public Object userSOriginalSolenoidValve;
        public String nfcId;
        public String installationPhotoOfChipQrCode;
        public Object photoOfChipQrCodeRectification;
        public String button1;
        public String button2;
        public String button3;
        public String button4;
        public String button5;
        public String checkButton1;
        public String checkButton2;
        public String checkButton3;
        public String checkReasonsForRectification;
        public Object remarks;
        public Object serviceStarRating;
        public Object photosOfRectificationOfIotControllers;
        public String checkProblemdescription;
        public String customerSignature;
        public Object customerServiceConfirmationStatus;
        /**
         * A single string kept apart from the list of photo entries below; nothing in this class
         * keeps the two in step.
         */
        public String checkSitephotosRectification;
        /**
         * Each entry carries one document URL; the list implementation stored here must itself be
         * Serializable for the record to serialize.
         */
        public List<CheckSitephotosRectificationDTODTO> checkSitephotosRectifications;
        public List<CheckSitephotossDTO> checkSitephotoss;
        public String alarmInstallationPhotos;
        public Object wallTiles;

        /**
         * Serializable because its instances sit inside the record's lists; a non-serializable
         * element would make serializing the whole record fail.
         */
        public static class CheckSitephotosRectificationDTODTO implements Serializable {

            public String docUrl;
        }

        /**
         * Same shape and reason as the entry type above: one URL per entry, Serializable so the
         * enclosing list can be written.
         */
        public static class CheckSitephotossDTO implements Serializable {

            public String docUrl;
        }
    }
}
