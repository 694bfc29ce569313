/*
 * Holds a paged list of check rows: int total and code, a msg, and rows of RowsDTO. Each row is
 * one flat record of a user, a device, an address, a position, photo strings, button strings and a
 * check status.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class CheckShebeiListBean implements Serializable {

    /**
     * Kept apart from rows, so it can differ from rows.size(); it reads 0 when unset.
     */
    public int total;
    public int code;
    public String msg;
    /**
     * No initializer, so this stays null until assigned and must be checked before iterating.
     */
    public List<RowsDTO> rows;

    /**
     * Serializable like the outer class, so an instance whose rows list holds these objects can go
     * through Java serialization, provided the list implementation is serializable too.
     */
    public static class RowsDTO implements Serializable{

        /**
         * Fields typed Object hold whatever value was stored, so readers must test the type or
         * cast before use.
         */
        public Object remarks;
        /**
         * checkButton1 to checkButton3 and button1 to button5 are separate String fields, each
         * reached by its own name rather than by index.
         */
        public String checkButton3;
        public String checkButton2;
        public String checkButton1;
        public Object checkTheRemarks;
        public Object customerServiceConfirmationStatus;
        public String checkReasonsForRectification;
        public String button1;
        public String button3;
        public Object checkTheRectificationTime;
        public Object finalRejection;
        public String button2;
        public String button5;
        public Object deviceName;
        public Object verificationidentification;
        public Object endTime;
        public String button4;
        public Object deviceNotInstalled;
        public Object verificationPersonnel;
        public Object startTime;
        public String address;
        public Object verifyphonenumber;
        public Object projectIssues;
        public String projectOption;
        public Object circuitissues;
        public Object checkProblemdescription;
        public Object inspectionTime;
        public String checkSitephotos;
        public Object checkSitephotosRectification;
        public Object checkSitephotoss;
        public Object solenoidValve;
        public Object id;
        public Object gasValveSwitch;
        public Object modificationTime;
        public Object gasFireAlarmSwitch;
        public String deviceId;
        public Object selfFundedDevice;
        public Object extensionLine;
        public Object deviceStatus;
        public String checkStatus;
        public Object securityInspectionRectification;
        public Object isitamobilephone;
        public Object devicePicture;
        public Object imei;
        public String securityPhotos;
        public Object dualGasSources;
        /**
         * A primitive int, so an unset value reads as 0 and can't be told from a real 0; userId
         * below behaves the same way.
         */
        public int employeeId;
        public String customerSignature;
        public String type;
        public Object equipmentmodel;
        public Object operatorId;
        public String areaAddressCode;
        public Object customerId;
        public Object verifierId;
        public String bindingTime;
        public int userId;
        public String userName;
        public String idCard;
        public String phoneNumber;
        public Object serviceStarRating;
        public Object employeeName;
        public Object userSOriginalAlarm;
        public Object userSOriginalSolenoidValve;
        public String qrCodeId;
        public Object rectificationPhotos;
        public String alarmInstallationPhotos;
        public Object solenoidValveRectification;
        public Object alarmInstallationPhotosRectification;
        public Object photosOfRectificationOfIotControllers;
        public String photosOfIotControllerInstallation;
        public Object photoOfChipQrCodeRectification;
        public String bindingStatus;
        public String region;
        public String installationPhotoOfChipQrCode;
        public Object remarksImg;
        public String installationAndDebuggingPhotos;
        public String wallBoilerQrCode;
        public String stoveQrCode;
        public String creationTime;
        /**
         * latitude and longitude are doubles defaulting to 0.0, so a row with no position set
         * reports 0.0, 0.0 rather than null.
         */
        public double latitude;
        public double longitude;
        public Object wallTiles;
        public String nfcId;
        public String gasMeterNumber;
    }
}
