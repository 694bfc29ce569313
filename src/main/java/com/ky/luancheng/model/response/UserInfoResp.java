/*
 * Holds a user profile response: msg, code, the postGroup, roleGroup and roleIdGroup strings, a
 * UserInfo record and the appMenu list. UserInfo keeps identity, contact, area and business outlet
 * fields plus userType, loginDate and createTime. AppMenuDTO gives each menu entry an id, name and
 * icon, with most of its other fields typed Object. Only the two toString methods carry logic.
 */
package com.ky.luancheng.model.response;

import java.io.Serializable;
import java.util.List;

public class UserInfoResp implements Serializable {

    public String msg;
    public String postGroup;
    public String roleGroup;
    public String roleIdGroup;
    public int code;
    public UserInfo data;


    /**
     * Leaves out roleIdGroup and appMenu; data prints through UserInfo.toString.
     */
    @Override
    public String toString() {
        return "UserInfoResp{" +
                "msg='" + msg + '\'' +
                ", postGroup='" + postGroup + '\'' +
                ", roleGroup='" + roleGroup + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    public static class UserInfo implements Serializable {

        /**
         * userId and businessOutletsId are ints, so when unset they read 0, while the other fields
         * read null.
         */
        public int userId;
        public String userName;
        public String nickName;
        public String email;
        public String phonenumber;
        public String sex;
        public String avatar;
        public String numberId;
        public String areaCode;
        public String areaName;
        public String detailAddress;
        public int businessOutletsId;
        public String businessOutletsName;
        public String qrcodeImg;
        public String userType;//用户类型
        public String loginDate;//登录时间
        public String createTime;//添加日期

        /**
         * Prints userId and businessOutletsId unquoted; userType, loginDate and createTime are not
         * included.
         */
        @Override
        public String toString() {
            return "UserInfo{" +
                    "userId=" + userId +
                    ", userName='" + userName + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", email='" + email + '\'' +
                    ", phonenumber='" + phonenumber + '\'' +
                    ", sex='" + sex + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", numberId='" + numberId + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", areaName='" + areaName + '\'' +
                    ", detailAddress='" + detailAddress + '\'' +
                    ", businessOutletsId=" + businessOutletsId +
                    ", businessOutletsName='" + businessOutletsName + '\'' +
                    ", qrcodeImg='" + qrcodeImg + '\'' +
                    '}';
        }
    }

    /**
     * appMenu is declared after the nested UserInfo class but belongs to UserInfoResp itself, not
     * to UserInfo.
     */
    public List<AppMenuDTO> appMenu;

    public static class AppMenuDTO implements Serializable {
        public ParamsDTO params;
        public int appMenuId;
        public String menuName;
        public String menuIcon;
        public Object menuType;
        public Object createBy;
        public Object createTime;
        public Object updateBy;
        public Object updateTime;
        public Object remark;
        public Object searchValue;

        public static class ParamsDTO {
        }
    }
}
