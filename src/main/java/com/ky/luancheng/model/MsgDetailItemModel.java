/*
 * Serializable message item with title, content and date strings.
 */
package com.ky.luancheng.model;

import java.io.Serializable;

public class MsgDetailItemModel implements Serializable {

    public String title;
    public String content;
    public String date;

    /**
     * Prints all three fields with their names.
     */
    @Override
    public String toString() {
        return "MsgDetailItemModel{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
