/*
 * Holds one page of indoor inspection entries. The fields total, code and msg describe the result,
 * and rows holds one RowsDTO per household record with its contact, location and meter fields.
 * Nothing here computes anything; every field is public and null until assigned.
 */
package com.ky.luancheng.model.fuwu.indoor;

import java.util.List;

public class SelectIndoorAppInspectionInfoBean {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public Integer id;
        public Integer userId;
        public String deviceId;
        public Object createBy;
        public Object createTime;
        public Object updateBy;
        public String updateTime;
        public Object remark;
        public String userName;
        public String phoneNumber;
        public String address;
        public String areaAddressCode;
        public String region;
        /**
         * longitude and latitude are Strings, so map or distance code must parse them:
         * Double.parseDouble("1.5") gives 1.5, while an empty string throws.
         */
        public String longitude;
        public String latitude;
        public String gasMeterNumber;
        public String complete;
        /**
         * The region codes are typed Object, so readers must check the runtime type before
         * casting.
         */
        public Object provinceCode;
        public Object cityCode;
        public Object countyCode;
        public Object countrysideCode;
        public Object villageCode;
        public Object correspondingClassification;
        public Object searchValue;
        public Object lineId;
        public ParamsDTO params;

        public static class ParamsDTO {
        }
    }
}
