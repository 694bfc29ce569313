/*
 * Holds a double distance and an int state, with msg and code.
 */
package com.ky.luancheng.model;

public class DistanceBean {

    public String msg;
    public int code;
    public DataDTO data;

    public static class DataDTO {

        public double distance;
        public int state;
    }
}
