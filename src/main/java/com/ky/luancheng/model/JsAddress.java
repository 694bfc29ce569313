/*
 * Holds a longitude and latitude pair as doubles.
 */
package com.ky.luancheng.model;

public class JsAddress {
    public double lng;
    public double lat;
}
