/*
 * Holds a single uid string.
 */
package com.ky.luancheng.model;

public class NFCBean {

    public String uid;
}
