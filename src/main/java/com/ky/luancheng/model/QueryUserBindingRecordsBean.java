/*
 * Holds a paged list of titled groups, each with its own rows of binding records, so records nest
 * two levels under the response.
 */
package com.ky.luancheng.model;

import java.util.List;

public class QueryUserBindingRecordsBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public String title;
        /**
         * Named rows like the outer list but holds only this group's RowsDTONew records. It is
         * null when unset.
         */
        public List<RowsDTONew> rows;



        public static class RowsDTONew {

            public Object id;
            public Object userId;
            public String userIdNumber;
            public String userName;
            public String deviceId;
            public Object deviceName;//设备类型
            public String deviceStatus;
            public String devicePicture;
            public Object gasValveSwitch;
            public Object gasFireAlarmSwitch;
            public Object function3Switch;
            public String bindingTime;
            public String gasmeterid;
            public String userTel;
        }
    }
}
