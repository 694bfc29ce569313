/*
 * Holds a version-check response whose data describes one APK: version, size, MD5, download URL,
 * description and a force flag.
 */
package com.ky.luancheng.model;

public class UpdateVersionBean {

    public int code;
    public String msg;
    public DataDTO data;

    public static class DataDTO {

        public int id;
        public int type;
        public String apkSize;
        public String apkMd5;
        public String version;
        public String desc;
        public String url;
        public String createTime;
        public int isForce;
        public String versionCode;
    }
}
