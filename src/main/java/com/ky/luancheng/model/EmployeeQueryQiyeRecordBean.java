/*
 * Holds a grouped enterprise record list with total and code on the outer class. Each RowsDTO has
 * a title and its own rows of RowsDTO1 records, so readers walk two levels to reach a record.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class EmployeeQueryQiyeRecordBean implements Serializable {

    public int code;
    public String msg;
    public List<RowsDTO> rows;
    public int total;

    public static class RowsDTO implements Serializable {

        public String title;
        /**
         * Inner list per group; null until assigned, so check it before iterating.
         */
        public List<RowsDTO1> rows;

        public static class RowsDTO1 implements Serializable{
            public String areaAddressCode;
            public String workOrderId;
            public int operatorId;
            public String remarks;
            /**
             * rejectionTime, finalRejectionReason and customerServiceId are Object, so readers
             * must cast or check their type.
             */
            public Object rejectionTime;
            public Object finalRejectionReason;
            /**
             * longitude and latitude are doubles defaulting to 0.0, whereas the detail bean stores
             * them as Strings.
             */
            public double longitude;
            public String region;
            public String deviceSerialNumber;
            public String valveWellPhoto;
            public String alarmInstallationPhoto;
            public int deviceCategoryId;
            public int companyId;
            public double latitude;
            public String bindingStatus;
            public String deviceCategory;
            public Object customerServiceId;
            public String createdAt;
            public String companyName;
            public String deviceStatus;
            public String deviceName;
            public String devicePicture;
        }
    }
}
