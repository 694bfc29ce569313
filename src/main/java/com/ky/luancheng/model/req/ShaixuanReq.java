/*
 * Holds filter values for a search, all as Strings that stay null when unset. hiddenDangerLevel
 * takes its listed codes as text, for example "2".
 */
package com.ky.luancheng.model.req;

import java.io.Serializable;

public class ShaixuanReq implements Serializable {
    public String name;
    public String address;
    public String finishTime;
    public String hiddenDangerLevel; //隐患等级1无隐患2一般事故点3较大事故点4重大事故点
    public String gasMeterNo;
    public String jieguo;
    public String deptId;

}
