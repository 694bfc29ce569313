package com.ky.luancheng.utils.https;

/**
 * 文本响应回调。AsyncHttpUtils 把它直接交给 loopj 的 AsyncHttpClient，
 * 所以它就是 loopj 的 TextHttpResponseHandler：子类实现
 * onSuccess(int, Header[], String) 和 onFailure(int, Header[], String, Throwable)。
 * 响应是明文 JSON，不做解密。
 */
public abstract class TextHttpResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

    public TextHttpResponseHandler() {
        super();
    }
}
