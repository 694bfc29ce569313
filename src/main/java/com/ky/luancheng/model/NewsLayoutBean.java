/*
 * Holds a code and a message plus a list of id and name string pairs in data.
 */
package com.ky.luancheng.model;

import java.util.List;

public class NewsLayoutBean {

    public int code;
    public String msg;
    public List<DataDTO> data;

    public static class DataDTO {

        public String id;
        public String name;
    }
}
