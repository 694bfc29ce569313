/*
 * Holds progress, to-install and installed values as strings in a code/msg/data envelope. code is
 * an Integer, so it can be null.
 */
package com.ky.luancheng.model;

public class ProjectProgressBean {

    public Integer code;
    public String msg;
    public DataDTO data;

    public static class DataDTO {

        public String currentProgress;
        public String quantityToBeInstalled;
        public String installedQuantity;
    }
}
