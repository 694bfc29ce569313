/*
 * Wraps one replacement-record entry in data, with a boxed Integer code that may be null and a
 * message.
 */
package com.ky.luancheng.model.checkzixing;

/**
 * <p>
 * 补装二维码id查询替换记录的实体类
 */
public class QueryQrCodeReplacementRecordsByIdBean {
    public Integer code;
    public String msg;
    public QueryQrCodeReplacementRecordsInfoBean data;
}
