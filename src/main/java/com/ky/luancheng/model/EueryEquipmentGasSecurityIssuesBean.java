/*
 * Holds a paged list of equipment entries with most fields typed Object, plus a Boolean selection
 * flag on each row.
 */
package com.ky.luancheng.model;

import java.util.List;

public class EueryEquipmentGasSecurityIssuesBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public Object bindingTime;
        public String equipmentProjectId;
        public Object type;
        public String equipmentmodel;
        public String deviceId;
        public String equipmentProject;
        public Object devicePicture;
        public Object function3Switch;
        public Object deviceStatus;
        public Object gasValveSwitch;
        public Object gasFireAlarmSwitch;
        public Object userId;
        /**
         * A boxed Boolean starting at false; unlike a primitive it can be set to null, and
         * unboxing it in a condition then throws.
         */
        public Boolean ischenck = false;
        public Object id;
        public Object userName;
        public Object gasmeterid;
        public Object userIdNumber;
        public Object userTel;
        public Object deviceName;
    }
}
