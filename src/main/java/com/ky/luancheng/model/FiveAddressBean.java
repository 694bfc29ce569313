/*
 * Holds address choices as value and label pairs, each with an isDefault flag.
 */
package com.ky.luancheng.model;

import java.util.ArrayList;
import java.util.List;

public class FiveAddressBean {

    public int code;
    public String msg;
    /**
     * Starts as an empty list, so it stays non-null until reassigned.
     */
    public List<DataDTO> data = new ArrayList<>();

    public static class DataDTO {

        public boolean isDefault;
        public String value;
        public String label;
    }
}
