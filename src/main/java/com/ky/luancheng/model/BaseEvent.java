/*
 * Fieldless event; only its type carries meaning.
 */
package com.ky.luancheng.model;

public class BaseEvent {

    public BaseEvent() {
    }

}
