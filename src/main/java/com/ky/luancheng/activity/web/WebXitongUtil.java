package com.ky.luancheng.activity.web;

/**
 * 与 x5Webview.WebXitongUtil 相同（navigateToBaiduMaps / jumpUriToBrowser）
 */
public class WebXitongUtil extends com.ky.luancheng.x5Webview.WebXitongUtil {
}
