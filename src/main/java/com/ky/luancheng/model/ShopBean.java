/*
 * Holds msg, code, a String data and a token, all flat.
 */
package com.ky.luancheng.model;

public class ShopBean {

    public String msg;
    public int code;
    public String data;
    public String token;
}
