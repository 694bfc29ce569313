/*
 * Holds an outdoor safety check record whose constructor presets defaults: no leak, fix the next
 * day, ordinary priority, and a finishTime taken from the current clock.
 */
package com.ky.luancheng.model.req;

import com.ky.luancheng.utils.TimeUtil;

import java.io.Serializable;

public class OutdoorSecureAddReq implements Serializable {



    public String checkPersonName;
    public String checkPersonTel;
    public String finishTime;

    public  int isEmphasis;//0一般1重点
    public String isMend;// 是否次日整改
    public String checkResult;//是否漏气 0否1是

    /**
     * The defaults can be overwritten after construction. finishTime is fixed when the object is
     * created, not when it is later used, so an object built early carries an older time.
     */
    public OutdoorSecureAddReq(){
        this.checkResult="0";//是否漏气 0否1是
        this.isMend="1";// 是否次日整改 默认为1（是）
        this.isEmphasis=0;//0一般1重点
        this.finishTime= TimeUtil.getAllDate(System.currentTimeMillis());//当前时间

    }



}
