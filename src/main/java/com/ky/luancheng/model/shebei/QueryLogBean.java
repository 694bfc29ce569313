/*
 * Holds log entries grouped two levels deep: each RowsDTO pairs a title with its own rows list of
 * RowsDTOnew entries.
 */
package com.ky.luancheng.model.shebei;

import java.util.List;

public class QueryLogBean {

    public int code;
    public int total;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public String title;
        public List<RowsDTOnew> rows;

        public static class RowsDTOnew {

            public String deviceId;
            /**
             * Typed Object, so code reading id must check or cast its runtime type.
             */
            public Object id;
            public String alarmInfo;
            public String logTime;
        }
    }
}
