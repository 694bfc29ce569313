/*
 * Option for a drop-down list. The id, name and phone are set once in the constructor and only
 * read afterwards, since there are no setters.
 */
package com.ky.luancheng.model;

/**
 * 下拉选择项：id、名称、电话（无电话时为空串）
 */
public class SpinnerItem {
    private int id;
    private String name;
    private String phone;

    public SpinnerItem(int id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
