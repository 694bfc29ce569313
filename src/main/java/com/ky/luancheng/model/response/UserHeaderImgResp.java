/*
 * Adds imgUrl to the msg and code inherited from CommonResp.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;

public class UserHeaderImgResp extends CommonResp implements Serializable {
    public String imgUrl;
}
