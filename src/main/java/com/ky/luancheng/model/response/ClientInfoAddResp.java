/*
 * Adds one string payload, data, to the inherited msg and code.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;

public class ClientInfoAddResp extends CommonResp implements Serializable {
    public String data;
}
