/*
 * Holds outlet rows with names, a phone, a user id and order fields, plus an isDefault flag
 * starting false.
 */
package com.ky.luancheng.model;

import java.util.List;

/**
 * 运维指派分组后数据
 */
public class MaintenanceBusinessOutletsBean {

    /**
     * Integer rather than int, so code and total can be null, and unboxing them then throws.
     */
    public Integer code;
    public String msg;
    public Integer total;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public Object pendingServiceOrder;
        public String businessOutletsName;
        public String fullName;
        public Object orderId;
        public String userid;
        public String cellPhoneNumber;
        public boolean isDefault=false;
    }
}
