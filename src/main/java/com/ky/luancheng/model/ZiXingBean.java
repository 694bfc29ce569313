/*
 * Holds three string values, id, type and from, and is Serializable.
 */
package com.ky.luancheng.model;

import java.io.Serializable;

public class ZiXingBean implements Serializable {

    public String id;

    public String type;

    public String from;

}
