/*
 * Wraps a code, msg and a list of QueryQrCodeReplacementRecordsInfoBean in data. Java
 * serialization works only if those elements are serializable too.
 */
package com.ky.luancheng.model;

import com.ky.luancheng.model.checkzixing.QueryQrCodeReplacementRecordsInfoBean;

import java.io.Serializable;
import java.util.List;

public class SelectUserGasMeterNo implements Serializable {
    public int code;
    public String msg;
    public List<QueryQrCodeReplacementRecordsInfoBean> data;
}
