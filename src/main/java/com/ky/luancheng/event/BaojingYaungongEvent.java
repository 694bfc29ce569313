/*
 * Declares an empty type with no fields or methods.
 */
package com.ky.luancheng.event;

public class BaojingYaungongEvent {
}
