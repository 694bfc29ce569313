/*
 * Declares an empty utility class with no fields or methods.
 */
package com.ky.luancheng.utils;

public class LocationUtils {
}
