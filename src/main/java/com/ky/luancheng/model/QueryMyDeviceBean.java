/*
 * Holds a paged list of a user's device rows with brand, type, model and install time. Both levels
 * implement Serializable. code, total and userId are boxed, so they may be null.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class QueryMyDeviceBean implements Serializable {

    public String msg;
    public Integer code;
    public Integer total;
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable{

        public String id;
        public Integer userId;
        public String brand;
        public String deviceType;
        public String deviceModel;
        public String installationTime;
        public String dualDevice;
        public String deviceTypeid;
    }
}
