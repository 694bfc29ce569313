/*
 * Adds accident-report details (title, place, description, on-site situation, cause analysis and
 * time) to the cover, address and summary fields inherited from EmergencyPublishBaseReq. The time
 * is kept as a plain String.
 */
package com.ky.luancheng.model.req;

import java.io.Serializable;

public class EmergencyAccidentPublishReq extends EmergencyPublishBaseReq implements Serializable {

    //标题
    public  String title;
    // 故障地点
    public  String faultAddress;
    //  故障描述
    public  String faultDesc;
    //故障现场实际情况
    public  String faultDescInfo;
    // 故障原因分析
    public  String faultAnalyse;
    // 事故发生的时间
    public  String happenTime;
}
