/*
 * Extends the shared publish fields with a training title, venue, content and planned time, all as
 * Strings that stay null until set.
 */
package com.ky.luancheng.model.req;

import java.io.Serializable;

public class EmergencyTrainPublishReq extends EmergencyPublishBaseReq implements Serializable   {

    //标题
    public String title;
    //培训地址
    public String addressName;
    // 培训内容
    public String recordDesc;
    // 计划培训时间
    public String trainTime;
}
