/*
 * Holds a paged list of stations, each an int stationId and a name.
 */
package com.ky.luancheng.model;

import java.util.List;

public class QueryEnterpriseStationInformationBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public int stationId;
        public String stationName;
    }
}
