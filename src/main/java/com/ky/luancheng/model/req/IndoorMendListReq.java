/*
 * Carries a name filter and paging values for listing indoor repairs. The constructor requires all
 * three, and toString prints them as IndoorMendListReq{...}.
 */
package com.ky.luancheng.model.req;

import java.io.Serializable;

public class IndoorMendListReq implements Serializable {

    public String clientName;
    public int pageNum;
    public int pageSize;

    /**
     * Values are stored unchecked: a null clientName, or a pageNum or pageSize of 0 or less,
     * passes through as given.
     */
    public IndoorMendListReq(String clientName, int pageNum, int pageSize) {
        this.clientName = clientName;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "IndoorMendListReq{" +
                "clientName='" + clientName + '\'' +
                ", pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                '}';
    }
}
