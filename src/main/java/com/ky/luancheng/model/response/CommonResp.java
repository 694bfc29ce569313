/*
 * Holds msg and code, the fields several responses here inherit; toString prints both, with msg in
 * single quotes.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;

public class CommonResp implements Serializable {
    public String msg;
    public int code;

    @Override
    public String toString() {
        return "CommonResp{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                '}';
    }
}
