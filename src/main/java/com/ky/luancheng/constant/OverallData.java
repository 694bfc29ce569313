package com.ky.luancheng.constant;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ky.luancheng.model.OutdoorCheckPointItemListResp;
import com.ky.luancheng.model.response.IndoorCheckItemListResp;
import com.ky.luancheng.model.response.OutdoorCheckItemListResp;

/**
 * Process-wide values shared by screens and utilities.
 */
public class OverallData {

    /**
     * 应用上下文，BaseApplication 启动时赋值
     */
    public static Application app;

    /**
     * 主线程 Handler
     */
    public static Handler hd = new Handler(Looper.getMainLooper());

    /**
     * 存储根目录，以 "/" 结尾
     */
    public static String sdkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    /**
     * 未读消息数
     */
    public static int sMsgCnt = 0;

    /**
     * 登录页输入的手机号，验证码页读取
     */
    public static String sLoginPhone;

    /**
     * 户内检查当前编辑的检查项
     */
    public static IndoorCheckItemListResp.CheckItemInfo sCurModifyCheckItem;

    /**
     * 户外检查当前编辑的检查项
     */
    public static OutdoorCheckItemListResp.CheckItemInfo sOutCurModifyCheckItem;

    /**
     * 户外点位检查当前编辑的检查项
     */
    public static OutdoorCheckPointItemListResp.DataDTO.ProjectListDTO sOutdoorCheckPointItemList;
}
