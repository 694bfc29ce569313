/*
 * Fieldless event; receivers react to its type alone.
 */
package com.ky.luancheng.model;

/**
 * @说明：消息的数量改变
 */

public class MsgCntChangeEvent {


    public MsgCntChangeEvent() {
    }

}
