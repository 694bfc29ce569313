/*
 * Holds one user's installation record in a msg/code/data envelope, with address, device, photo
 * and binding fields plus a list of project issues. The numeric fields userId, employeeId,
 * longitude and latitude are primitives and read 0 when unset, while the Object fields can hold
 * any value.
 */
package com.ky.luancheng.model;

import java.util.List;

public class QueryUserInstallationInformationBean {

    public String msg;
    public int code;
    public DataDTO data;

    public static class DataDTO {

        /**
         * id is Object while userId is int, so the two are read differently.
         */
        public Object id;
        public int userId;
        public String userName;
        public String address;
        public String phoneNumber;
        public String idCard;
        public String region;
        public String areaAddressCode;
        public String gasMeterNumber;
        public String wallTiles;
        public String projectOption;
        public String extensionLine;
        public String circuitissues;
        public String solenoidValve;
        public String alarmInstallationPhotos;
        public String photosOfIotControllerInstallation;
        public String installationAndDebuggingPhotos;
        public String installationPhotoOfChipQrCode;
        public String customerSignature;
        public String qrCodeId;
        /**
         * Coordinates are doubles here, unlike the String coordinates in QiyeShebeiAnzhuangBean,
         * so no parsing is needed, but a missing value looks like 0.0.
         */
        public double longitude;
        public double latitude;
        public String button2;
        public String button3;
        public String button1;
        public String button4;
        public String dualGasSources;
        public String solenoidValveRectification;
        public String deviceId;
        public Object deviceName;
        public Object deviceStatus;
        public Object devicePicture;
        public Object gasFireAlarmSwitch;
        public Object gasValveSwitch;
        public Object creationTime;
        public Object modificationTime;
        public String alarmInstallationPhotosRectification;
        public String photoOfChipQrCodeRectification;
        public String photosOfRectificationOfIotControllers;
        public String bindingTime;
        public String bindingStatus;
        public String type;
        public String selfFundedDevice;
        public int employeeId;
        public String button5;
        public String deviceNotInstalled;
        public String serviceStarRating;
        public String rectificationPhotos;
        /**
         * Each entry holds a model and a project id and name. The list is null, not empty, when no
         * value was set.
         */
        public List<ProjectIssuesDTOBean> projectIssues;


    }
}
