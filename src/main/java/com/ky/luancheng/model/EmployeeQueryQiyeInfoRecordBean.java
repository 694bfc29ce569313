/*
 * Holds one enterprise record: code, msg and a DataDTO of mostly String fields. They cover device,
 * station, company, position, photos, rejection and sign-off details.
 */
package com.ky.luancheng.model;

import java.io.Serializable;

/**
 * Both the outer class and DataDTO are Serializable, so an instance with a non-null data field
 * can be serialized.
 */
public class EmployeeQueryQiyeInfoRecordBean implements Serializable {

    public int code;
    /**
     * A single object rather than a list; null until assigned.
     */
    public DataDTO data;
    public String msg;

    public static class DataDTO implements Serializable {

        public String rejectionTime;
        /**
         * Fields ending in Zg pair with a same-named field without that ending, such as
         * afterShootingAtWellhead and afterShootingAtWellheadZg. Each field of a pair is set and
         * read on its own.
         */
        public String afterShootingAtWellheadZg;
        public String afterSurroundingEnvironmentZg;
        /**
         * One of four int fields, with operatorId, companyId and yanshouseId, each reading 0 when
         * unset; every other field in DataDTO is a String.
         */
        public int deviceCategoryId;
        public String afterShootingAtWellhead;
        public String afterGasInsideTheWell;
        public String beforeShootingAtWellhead;
        /**
         * alarmEquipment1 to alarmEquipment6 are six separate fields, not an array, so code that
         * walks them must name each one.
         */
        public String alarmEquipment1;
        public String customerServiceId;
        public String alarmEquipment2;
        public String alarmEquipment3;
        public String alarmEquipment4;
        public String alarmEquipment5;
        public String alarmEquipment6;
        public String region;
        public String deviceSerialNumber;
        public String afterLiquidLevelTest;
        public String afterShootingInTheWellZg;
        public String afterDeviceLeakageTest;
        public String finalRejectionReason;
        public int operatorId;
        /**
         * longitude and latitude are Strings here and need parsing before any arithmetic, unlike
         * the double pair in EmployeeQueryQiyeRecordBean rows.
         */
        public String longitude;
        public String afterDisplacementTest;
        public String valveWellNumber;
        public String remarksPhoto;
        public String afterShootingInTheWell;
        public String alarmInstallationPhoto;
        public String beforeShootingAtWellheadZg;
        public String remarks;
        public String deviceCategory;
        public String latitude;
        public String afterSurroundingEnvironment;
        public String bindingStatus;
        public String customerSignature;
        public String areaAddressCode;
        public String createdAt;
        public int companyId;
        public String stationId;
        public String valveWellPhoto;
        public String yanshousePhone;
        public int yanshouseId;
        public String companyName;
        public String beforeGasInsideTheWell;
        public String stationName;
        public String yanshouseName;
        public String controllerDeviceNumber;
        public String workOrderId;
    }
}
