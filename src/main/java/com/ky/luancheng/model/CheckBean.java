/*
 * Pairs an int position with a String name.
 */
package com.ky.luancheng.model;

public class CheckBean {

    public int pos;
    public String name;

}
