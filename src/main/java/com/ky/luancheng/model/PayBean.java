/*
 * Holds two strings, an id and an ischenck flag that starts false, and can be Java-serialized.
 */
package com.ky.luancheng.model;

import java.io.Serializable;

public class PayBean implements Serializable {
    public String pay;
    public String payzhifu;
    public int id;

    public boolean ischenck=false;
}
