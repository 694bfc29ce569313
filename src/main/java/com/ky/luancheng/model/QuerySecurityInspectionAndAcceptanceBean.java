/*
 * Holds one inspection and acceptance record in a msg/code/data envelope. Almost every DataDTO
 * field is a String, including photo fields, times and status values, so callers compare or parse
 * text. Only operatorId is numeric, and projectIssues is a list of ProjectIssuesDTOBean entries.
 */
package com.ky.luancheng.model;

import java.util.List;

public class QuerySecurityInspectionAndAcceptanceBean {

    public String msg;
    public int code;
    public DataDTO data;

    public static class DataDTO {

        public String id;
        public String userName;
        public String button3;
        public String button4;
        public String button5;
        public String address;
        public String phoneNumber;
        public String idCard;
        public String region;
        public String gasMeterNumber;
        /**
         * Photo fields come in base and Rectification pairs, such as cookerPhotos and
         * cookerPhotosRectification.
         */
        public String securityPhotos;
        public String projectOption;
        public String remarks;
        public String installationAndDebuggingPhotos;
        public String installationPhotoOfChipQrCode;
        public String rectificationPhotos;
        public String photoOfChipQrCodeRectification;
        public String alarmInstallationPhotos;
        public String alarmInstallationPhotosRectification;
        /**
         * bindingStatus and finalRejection are strings, so any state they hold is compared as
         * text.
         */
        public String bindingStatus;
        public String customerSignature;
        public String creationTime;
        public String modificationTime;
        public String cookerPhotosRectification;
        public String cookerPhotos;
        public String wallTiles;
        public String deviceNotInstalled;
        public String deviceId;
        public String ctccServices;
        public String secondFireSource;
        public String gasIsNormal;
        public String selfFundedDevice;
        public String circuitissues;
        public String stoveQrCode;
        public String alarmIsNormal;
        public String announciatorIsNormal;
        public String selfClosingValveIsNormal;
        public String isItAMobilePhone;
        public String extensionLine;
        public String cookerSelfExtinguishingDevice;
        public String solenoidValve;
        public String userSOriginalAlarm;
        public String userSOriginalSolenoidValve;
        public String dualGasSources;
        public String wallBoilerBrand;
        public String wallBoilerQrCode;
        public String panoramicImage;
        public String panoramicImageRectification;
        public String securityInspectionRectification;
        public String isReplaceFastQrCode;
        public String gasMeterNumberPhotosRec;
        public String gasMeterNumberPhotos;
        public String wallHangingPhotosRectification;
        public String wallHangingPhotos;
        public String remarksImg;
        public String finalRejection;
        public String serviceStarRating;
        /**
         * operatorId is a primitive int, so it reads 0 when no value was set.
         */
        public int operatorId;
        /**
         * Each entry holds a model plus a project id and name. The list is null rather than empty
         * when no value was set, so check for null before iterating.
         */
        public List<ProjectIssuesDTOBean> projectIssues;


    }
}
