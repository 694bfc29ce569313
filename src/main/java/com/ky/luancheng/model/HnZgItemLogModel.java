/*
 * Serializable log entry with user, state, level, visit date and address strings.
 */
package com.ky.luancheng.model;

import java.io.Serializable;

public class HnZgItemLogModel implements Serializable {

    public String userName;
    public String stateDesc;
    public String badLevelDesc;
    public String up2DoorDateStr;
    public String customerAddress;

    /**
     * Prints every field with its name, quoting each value.
     */
    @Override
    public String toString() {
        return "HnZgItemLogModel{" +
                "userName='" + userName + '\'' +
                ", stateDesc='" + stateDesc + '\'' +
                ", badLevelDesc='" + badLevelDesc + '\'' +
                ", up2DoorDateStr='" + up2DoorDateStr + '\'' +
                ", customerAddress='" + customerAddress + '\'' +
                '}';
    }
}
