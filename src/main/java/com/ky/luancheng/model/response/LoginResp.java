/*
 * Holds a login result: msg and code, the token, first_login and the daoqishijian pair. toString
 * prints every field, the token included, so logging this object writes the token in plain text.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;

public class LoginResp implements Serializable {


    /**
     * daoqishijian : 到期时间
     * daoqishijianstate : 到期状态
     */

    public String msg;
    public int code;
    public String token;
    public String first_login;
    public String daoqishijian;
    public String daoqishijianstate;


    @Override
    public String toString() {
        return "LoginResp{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", token='" + token + '\'' +
                ", first_login='" + first_login + '\'' +
                ", daoqishijian='" + daoqishijian + '\'' +
                ", daoqishijianstate='" + daoqishijianstate + '\'' +
                '}';
    }
}
