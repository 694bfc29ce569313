/*
 * Minimal holder with only an int code and a String msg.
 */
package com.ky.luancheng.model;

public class BaseBean {


    public int code;
    public String msg;
}
