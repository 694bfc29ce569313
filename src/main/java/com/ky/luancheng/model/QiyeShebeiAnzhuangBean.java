/*
 * Gathers only String fields: ids, region, photo fields, remarks, a serial number and coordinates.
 * Longitude and latitude are text, so numeric use needs parsing.
 */
package com.ky.luancheng.model;

public class QiyeShebeiAnzhuangBean {

    public String workorderId;
    public String areaAddressCode;
    public String region;
    public String alarmInstallationPhoto;
    public String remarks;
    public String valvewellPhoto;
    public String devicecategoryId;
    public String longitude;
    public String latitude;
    public String companyId;
    public String deviceserialNumber;
}
