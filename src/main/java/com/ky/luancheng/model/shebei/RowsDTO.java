/*
 * Plain record of one device type: its id, type value and type name, all as strings.
 */
package com.ky.luancheng.model.shebei;

public class RowsDTO {

    public String devicesType;
    public String id;
    public String devicesTypeName;
}
