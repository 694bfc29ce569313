/*
 * Extends the shared publish fields with a publicity title, address, content and time. Its title
 * field is publicizeTitle, not title as in the sibling requests.
 */
package com.ky.luancheng.model.req;

import java.io.Serializable;

public class EmergencyXuanChuanPublishReq extends EmergencyPublishBaseReq implements Serializable  {

    //标题
    public String publicizeTitle;
    // 宣传地址
    public String addressName;
    // 宣传内容
    public String publicizeDesc;
    // 宣传时间
    public String publicizeTime;
}
