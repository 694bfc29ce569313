/*
 * Holds the fields common to the emergency publish requests: cover image URL, detailed address and
 * short summary. The accident, training and publicity requests all inherit them.
 */
package com.ky.luancheng.model.req;

import java.io.Serializable;

public class EmergencyPublishBaseReq implements Serializable  {


    // 封面图
    public String coverUrl;
    // 详细地址
    public String detailAddress;
    // 简述
    public String simpleDesc;


}
