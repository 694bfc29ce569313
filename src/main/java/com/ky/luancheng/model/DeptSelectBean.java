/*
 * Holds department choices as id and label string pairs, with code and msg.
 */
package com.ky.luancheng.model;

import java.util.List;

public class DeptSelectBean {

    public int code;
    public String msg;
    public List<DataDTO> data;

    public static class DataDTO {

        public String id;
        public String label;
    }
}
