/*
 * Holds one string, set once in the constructor and read back through getData.
 */
package com.ky.luancheng.event;

public class ShebeianzhuangEvent {
    private String data;

    public String getData() {
        return data;
    }

    public ShebeianzhuangEvent(String data) {
        this.data = data;
    }
}
