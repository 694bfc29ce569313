/*
 * Serializable record of the signed-in user: profile strings, ids, a login flag, menu entries and
 * a bound outlet id.
 */
package com.ky.luancheng.model;

import com.ky.luancheng.model.response.UserInfoResp;

import java.io.Serializable;
import java.util.List;

public class LoginUserInfo implements Serializable {

    /**
     * -1 marks no user. The String fields below start empty, except userType, loginDate,
     * createTime and qrcodeImg, which start null.
     */
    public int userId = -1;
    public String userName = "";
    public String nickName = "";
    public String userHeadUrl = "";
    public String phone = "";
    public String userType;
    public String pwd = "";
    public String sex = "";
    public String idCardValue = "";
    public String addressRegion = "";
    public String addressRegionCode = "";
    public String addressDetail = "";
    public String ewCodeValue = "";
    public String ewCodeUrl = "";
    public String userTypeDesc = "";
    public String roleIdGroup = "";
    public String loginDate;
    public String createTime;

    public LoginUserInfo() {
    }

    /**
     * Field initializers run before this body wherever they appear in the class, so isLogin is
     * first set to false and then overwritten with the argument.
     */
    public LoginUserInfo(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin = false;

    /**
     * Null until assigned; its element type comes from UserInfoResp.
     */
    public List<UserInfoResp.AppMenuDTO> appMenu;

    public String qrcodeImg;

    /**
     * 绑定的网点id
     */
    public int businessOutletsId = -1;

    /**
     * Leaves out loginDate and createTime, so two instances that differ only in those print the
     * same.
     */
    @Override
    public String toString() {
        return "LoginUserInfo{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userHeadUrl='" + userHeadUrl + '\'' +
                ", phone='" + phone + '\'' +
                ", userType='" + userType + '\'' +
                ", pwd='" + pwd + '\'' +
                ", sex='" + sex + '\'' +
                ", idCardValue='" + idCardValue + '\'' +
                ", addressRegion='" + addressRegion + '\'' +
                ", addressRegionCode='" + addressRegionCode + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", ewCodeValue='" + ewCodeValue + '\'' +
                ", ewCodeUrl='" + ewCodeUrl + '\'' +
                ", userTypeDesc='" + userTypeDesc + '\'' +
                ", roleIdGroup='" + roleIdGroup + '\'' +
                ", isLogin=" + isLogin +
                ", appMenu=" + appMenu +
                ", qrcodeImg='" + qrcodeImg + '\'' +
                ", businessOutletsId=" + businessOutletsId +
                '}';
    }
}
