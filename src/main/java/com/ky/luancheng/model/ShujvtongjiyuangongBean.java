/*
 * Holds one employee's statistics row, with every value as a string.
 */
package com.ky.luancheng.model;

public class ShujvtongjiyuangongBean {

    public String fullName;
    public String installationQuantity;
    public String rectificationRequired;

}
