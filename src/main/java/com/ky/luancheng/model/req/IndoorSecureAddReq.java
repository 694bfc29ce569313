/*
 * Gathers everything entered for an indoor safety record: the inspector id, customer and contact
 * data, address parts and map values, gas meter and flowmeter identifiers, department, usage and
 * equipment details. Apart from checkPersonId every field is a String, so numeric and date values
 * travel as text. toString lists all fields in declaration order.
 */
package com.ky.luancheng.model.req;

import java.io.Serializable;

public class IndoorSecureAddReq implements Serializable {

    /**
     * Primitive int, so an unset inspector reads 0 rather than null.
     */
    public int checkPersonId;
    public String clientName;
    public String clientTel;
    public String brandName;
    public String address;
    public String addressList;
    public String detailedAddress;
    public String email;
    public String furnaceCode;
    public String qrcodeId;
    public String indoorId;
    public String type;
    public String userType;
    public String userIdNumber;
    public String gasMeterNo;
    public String gasMeterNoId;
    public String deptId;
    /**
     * jValue and wValue are Strings and are never parsed here; a bad value fails only where some
     * caller converts it.
     */
    public String jValue;
    public String wValue;
    public String deptName;
    public String companyName;
    public String flowmeterBrand;
    public String flowmeterModel;
    public String meteringEquipmentNo;
    public String purpose;
    public String gasSupplyMode;
    public String equipment;
    public String useDate;
    public String isType;
    public String transformationTime;

    /**
     * Each String field is wrapped in single quotes, but a null field still prints as 'null', so
     * null and the literal text "null" look the same, e.g. clientName='null'. checkPersonId prints
     * unquoted, as checkPersonId=0 when unset. A new field must be added here as well, or it is
     * left out of the output.
     */
    @Override
    public String toString() {
        return "IndoorSecureAddReq{" +
                "checkPersonId=" + checkPersonId +
                ", clientName='" + clientName + '\'' +
                ", clientTel='" + clientTel + '\'' +
                ", brandName='" + brandName + '\'' +
                ", address='" + address + '\'' +
                ", addressList='" + addressList + '\'' +
                ", detailedAddress='" + detailedAddress + '\'' +
                ", email='" + email + '\'' +
                ", furnaceCode='" + furnaceCode + '\'' +
                ", qrcodeId='" + qrcodeId + '\'' +
                ", indoorId='" + indoorId + '\'' +
                ", type='" + type + '\'' +
                ", userType='" + userType + '\'' +
                ", userIdNumber='" + userIdNumber + '\'' +
                ", gasMeterNo='" + gasMeterNo + '\'' +
                ", gasMeterNoId='" + gasMeterNoId + '\'' +
                ", deptId='" + deptId + '\'' +
                ", jValue='" + jValue + '\'' +
                ", wValue='" + wValue + '\'' +
                ", deptName='" + deptName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", flowmeterBrand='" + flowmeterBrand + '\'' +
                ", flowmeterModel='" + flowmeterModel + '\'' +
                ", meteringEquipmentNo='" + meteringEquipmentNo + '\'' +
                ", purpose='" + purpose + '\'' +
                ", gasSupplyMode='" + gasSupplyMode + '\'' +
                ", equipment='" + equipment + '\'' +
                ", useDate='" + useDate + '\'' +
                ", isType='" + isType + '\'' +
                ", transformationTime='" + transformationTime + '\'' +
                '}';
    }
}
