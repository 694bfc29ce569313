/*
 * Collects String fields for one inspection and acceptance record. These include photo fields that
 * come in pairs of an original and a Rectification field, a signature, a device id and four button
 * values. Every field starts null.
 */
package com.ky.luancheng.model;

public class PostSecurityInspectionAndAcceptanceBean {

    public String userName;
    public String customerSignature;
    public String projectOption;
    public String circuitIssues;
    public String rectificationPhotos;
    public String alarmInstallationPhotosRectification;
    public String deviceID;

    public String button1;
    public String button2;
    public String button3;
    public String button4;


    public String solenoidValve;
    public String alarmInstallationPhotos;
    public String installationAndDebuggingPhotos;
    public String installationPhotoOfChipQrCode;
    public String solenoidValveRectification;
    public String photoOfChipQrCodeRectification;

    public String photosOfIotControllerInstallation;
    public String photosOfRectificationOfIotControllers;
}
