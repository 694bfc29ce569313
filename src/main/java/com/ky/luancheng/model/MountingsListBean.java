/*
 * Serializable paged list of parts with type, name, id, unit price and stock.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class MountingsListBean implements Serializable {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable{

        public String mountingsType;
        public double unitPrice;
        public int stock;
        public int mountingsId;
        public String mountingsName;

        /**
         * amount starts at 1 and check at false on each row; these are defaults set by the class
         * itself.
         */
        public int amount=1;
        public boolean check=false;
    }
}
