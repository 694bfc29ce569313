/*
 * Holds an upload result: msg, code, the stored fileName and url, and an untyped data field.
 * toString prints data through its own toString, or as null when unset.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;

public class UploadFileInfoResp implements Serializable {

    public String msg;
    public int code;
    public String fileName;
    public String url;
    public Object data;


    @Override
    public String toString() {
        return "UploadFileInfoResp{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", fileName='" + fileName + '\'' +
                ", url='" + url + '\'' +
                ", data=" + data +
                '}';
    }
}
