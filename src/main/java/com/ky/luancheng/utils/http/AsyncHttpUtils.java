/*
 * Sends the app's HTTP requests through loopj AsyncHttpClient, and SM4-encrypts most request
 * payloads in CBC mode as hex before sending. Every public method first calls initHttpClient,
 * which builds a new client with the current token and user type from BusinessHttpReqUtils, and
 * then sends the request asynchronously; results reach the caller's TextHttpResponseHandler.
 * Encrypted data is sent in one of three ways: after "?" in the URL for GET and DELETE, as a
 * single "data" form field for the RequestParams put and post, or as a raw body labelled
 * application/json for the JSONObject put and postJson. Key and IV are static and read once, when
 * the class loads.
 */
package com.ky.luancheng.utils.http;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.utils.SystemUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.jiami.Sm4Util;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * AsyncHttpClient 用于http请求
 */
public class AsyncHttpUtils {

    /**
     * 单例
     */
    private static AsyncHttpUtils mInstance = null;
    /**
     * Hex key read from the system property luancheng.sm4.key when the class loads, falling back
     * to the literal default; later changes to the property are not seen.
     */
    private static final String SM4_KEY = System.getProperty("luancheng.sm4.key", "YOUR_SM4_KEY_HEX");
    /**
     * Hex IV read the same way, from luancheng.sm4.iv. Every encrypt and decrypt call here pairs
     * it with SM4_KEY.
     */
    private static final String SM4_IV = System.getProperty("luancheng.sm4.iv", "YOUR_SM4_IV_HEX");

    private AsyncHttpUtils() {
    }

    /**
     * Creates the instance lazily. The instance holds no per-request state, because each call
     * builds its own client.
     */
    public static AsyncHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (AsyncHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new AsyncHttpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 请求头信息
     */
    private AsyncHttpClient initHttpClient() {
        // A new client is built for every request, so the headers always carry the token and user
        // type as they are at call time. Both connect and response timeouts are 15 000 ms.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(15 * 1000);
        String token = BusinessHttpReqUtils.getInstance().getToken();
        String userType = BusinessHttpReqUtils.getInstance().getUserType();
        client.addHeader("falseDel", "1");
        client.addHeader("version", SystemUtil.getAppVersion());
        client.addHeader("type", "Android");
        client.addHeader("systemType", "Android");
        //获取手机型号
        client.addHeader("Model", TextUtils.isNullorEmpty(Build.MODEL) ? "" : Build.MODEL);
        // Authorization is added only for a non-empty token, so calls made before login carry no
        // such header rather than an empty one.
        if (!TextUtils.isNullorEmpty(token)) {
            client.addHeader("Authorization", token);
        }
        if (!TextUtils.isNullorEmpty(userType)) {
            client.addHeader("userType", userType);
            Log.e("initHttpClient: ", userType);
        }
        Log.e("initHttpClient: ", client.toString());
        return client;
    }


    /**
     * Plain GET with no encryption. Any query string must already be part of url.
     */
    public void get(String url, TextHttpResponseHandler handler) {
        AsyncHttpClient client = initHttpClient();
        client.get(url, handler);
    }

    //删除数据
    public void deletewenhao(String url, String lists, final TextHttpResponseHandler handler) {
        // With a null or empty lists, sends DELETE to the bare url. Otherwise the whole hex
        // ciphertext of lists becomes the query string after "?", with no parameter name.
        AsyncHttpClient client = initHttpClient();

        try {
            // Only the length of lists is logged, not its content.
            Log.d("getwenhao", "params = " + (lists == null ? 0 : lists.length()));

            if (TextUtils.isNullorEmpty(lists)) {
                client.delete(url, handler);
            } else {
                String key = SM4_KEY;
                // 初始向量 IV, 初始向量IV的长度规定为128位16个字节
                String iv = SM4_IV;
                // 加密
                String encodedData = Sm4Util.encryptCbcPaddingHex(key, iv, lists.toString());

                System.out.println("加密===" + encodedData);

                // 解密
                String decryptData = Sm4Util.decryptCbcPaddingHex(key, iv, encodedData);
                // The round-trip decryption is used only to log the decrypted length. The request
                // always sends the ciphertext from encryptCbcPaddingHex.
                System.out.println("解密===" + (decryptData == null ? 0 : decryptData.length()));

                System.out.println("加密===" + url + "?" + encodedData);

                client.delete(url + "?" + encodedData, handler);
            }

        } catch (Exception e) {
            // Any failure in encryption or in dispatch is rethrown unchecked to the caller, and
            // the handler is not notified.
            throw new RuntimeException(e);
        }
    }

    //获取数据
    public void getwenhao(String url, String lists, final TextHttpResponseHandler handler) {
        // GET counterpart of deletewenhao. Empty or null lists sends the bare url, and otherwise
        // the hex ciphertext is appended after "?".
        AsyncHttpClient client = initHttpClient();

        try {
            Log.d("getwenhao", "params = " + (lists == null ? 0 : lists.length()));

            if(TextUtils.isNullorEmpty(lists)){
                client.get(url, handler);
            }else {
                String key = SM4_KEY;
                // 初始向量 IV, 初始向量IV的长度规定为128位16个字节
                String iv = SM4_IV;
                // 加密
                String encodedData = Sm4Util.encryptCbcPaddingHex(key, iv, lists.toString());

                System.out.println("加密===" + encodedData);

                // 解密
                String decryptData = Sm4Util.decryptCbcPaddingHex(key, iv, encodedData);
                System.out.println("解密===" + (decryptData == null ? 0 : decryptData.length()));

                System.out.println("加密===" + url + "?" + encodedData);

                client.get(url + "?" + encodedData, handler);
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Passes context so the library links the request to it, which allows cancelRequests(context)
     * to stop it. The url is sent unencrypted.
     */
    public void getxiegang(Context context, String url, final TextHttpResponseHandler handler) {
        AsyncHttpClient client = initHttpClient();
        client.get(context, url, handler);
    }

    /**
     * With params null, sends a plain GET. Otherwise the text form of RequestParams (from its
     * toString) is encrypted and appended after "?" as the whole query string.
     */
    public void get(String tagUrl, RequestParams params, final TextHttpResponseHandler handler) {
        AsyncHttpClient client = initHttpClient();
        String url = tagUrl;
        try {
            if (params == null) {
                client.get(url, handler);
            } else {
                // 密匙
                String key = SM4_KEY;
                // 初始向量 IV, 初始向量IV的长度规定为128位16个字节
                String iv = SM4_IV;
                // 加密
                String encodedData = Sm4Util.encryptCbcPaddingHex(key, iv, params.toString());
                System.out.println("加密===" + encodedData);
                // 解密
                String decryptData = Sm4Util.decryptCbcPaddingHex(key, iv, encodedData);
                System.out.println("解密===" + (decryptData == null ? 0 : decryptData.length()));

                System.out.println("加密===" + url + "?" + encodedData);

                client.get(url + "?" + encodedData, handler);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A null params shows a toast and returns before any request. The handler gets no callback in
     * that case.
     */
    public void put(Context context, String tagUrl, RequestParams params, final TextHttpResponseHandler handler) {
        if (params == null) {
            ToastUtils.show("参数不能为空");
            return;
        }
        AsyncHttpClient client = initHttpClient();
        String url = tagUrl;
        try {
            // 密匙
            String key = SM4_KEY;
            // 初始向量 IV, 初始向量IV的长度规定为128位16个字节
            String iv = SM4_IV;
            // 加密
            String encodedData = Sm4Util.encryptCbcPaddingHex(key, iv, params.toString());
            System.out.println("加密===" + encodedData);
            // 解密
            String decryptData = Sm4Util.decryptCbcPaddingHex(key, iv, encodedData);
            System.out.println("解密===" + (decryptData == null ? 0 : decryptData.length()));

            // The server receives one form field, "data", holding the hex ciphertext of the
            // original params' text form. The original fields are not sent separately.
            RequestParams params2 = new RequestParams();
            params2.put("data", encodedData);
            client.put(url, params2, handler);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Encrypts jsonObject.toString() and sends the hex string itself as the body. So the body is
     * hex text, even though it is labelled application/json.
     */
    public void put(Context context, String tagUrl, JSONObject jsonObject, final TextHttpResponseHandler handler) {
        if (jsonObject == null) {
            ToastUtils.show("参数不能为空");
            return;
        }
        AsyncHttpClient client = initHttpClient();
        String url = tagUrl;
        try {
            // 密匙
            String key = SM4_KEY;
            // 初始向量 IV, 初始向量IV的长度规定为128位16个字节
            String iv = SM4_IV;
            // 加密
            String encodedData = Sm4Util.encryptCbcPaddingHex(key, iv, jsonObject.toString());
            System.out.println("加密===" + encodedData);
            // 解密
            String decryptData = Sm4Util.decryptCbcPaddingHex(key, iv, encodedData);
            System.out.println("解密===" + (decryptData == null ? 0 : decryptData.length()));

            ByteArrayEntity byteArrayEntity = null;

            // getBytes uses the platform charset. Hex digits are ASCII, so the body bytes are the
            // same under any ASCII-compatible charset.
            byteArrayEntity = new ByteArrayEntity(encodedData.getBytes());
            byteArrayEntity.setContentType(new BasicHeader("Content-Type", "application/json"));

            client.put(context, url, byteArrayEntity, "application/json", handler);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (handler != null) {
                // Unlike the RequestParams variants, errors here go to handler.onFailure with
                // status -1 and null headers instead of being thrown.
                handler.onFailure(-1, null, e.toString(), e);
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.onFailure(-1, null, e.toString(), e);
            }
        }
    }

    /**
     * Same body format as the JSONObject put. A null jo, though, also calls onFailure with -1
     * after the toast, so a waiting caller still gets a callback.
     */
    public void postJson(Context context, String tagUrl, JSONObject jo, final TextHttpResponseHandler handler) {
        if (jo == null) {
            ToastUtils.show("参数不能为空");
            if (handler != null) {
                handler.onFailure(-1, null, "参数不能为空", null);
            }
            return;
        }
        AsyncHttpClient client = initHttpClient();
        String url = tagUrl;
        try {
            // 密匙
            String key = SM4_KEY;
            // 初始向量 IV, 初始向量IV的长度规定为128位16个字节
            String iv = SM4_IV;
            // 加密
            String encodedData = Sm4Util.encryptCbcPaddingHex(key, iv, jo.toString());
            System.out.println("加密===" + encodedData);

            ByteArrayEntity byteArrayEntity = null;
            byteArrayEntity = new ByteArrayEntity(encodedData.getBytes());
            byteArrayEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
            // No round-trip decryption happens here. The ciphertext goes straight into the POST
            // body.
            client.post(context, url, byteArrayEntity, "application/json", handler);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (handler != null) {
                handler.onFailure(-1, null, e.toString(), e);
            }
        } catch (Exception e) {
            // Errors are logged and passed to the handler. The caller's thread never sees an
            // exception from this method.
            Log.e("postJson: ", e.toString());
            if (handler != null) {
                handler.onFailure(-1, null, e.toString(), e);
            }
        }
    }

    /**
     * Sends params exactly as given, without encryption, so file parts and fields reach the server
     * in their original form.
     */
    public void uploadFile(String tagUrl, RequestParams params, final TextHttpResponseHandler handler) {
        AsyncHttpClient client = initHttpClient();
        String url = tagUrl;
        client.post(url, params, handler);
    }

    /**
     * POST with no body and no encryption.
     */
    public void post(String tagUrl, final TextHttpResponseHandler handler) {
        AsyncHttpClient client = initHttpClient();
        String url = tagUrl;
        client.post(url, handler);
    }

    /**
     * Form-field counterpart of the encrypted put. A null params only shows a toast, and otherwise
     * the hex ciphertext goes in the "data" field.
     */
    public void post(String tagUrl, RequestParams params, final TextHttpResponseHandler handler) {
        if (params == null) {
            ToastUtils.show("参数不能为空");
            return;
        }
        AsyncHttpClient client = initHttpClient();
        String url = tagUrl;
        try {
            // 密匙
            String key = SM4_KEY;

            // 初始向量 IV, 初始向量IV的长度规定为128位16个字节
            String iv = SM4_IV;

            // 加密
            String encodedData = Sm4Util.encryptCbcPaddingHex(key, iv, params.toString());
            System.out.println("加密===" + encodedData);
            // 解密
            String decryptData = Sm4Util.decryptCbcPaddingHex(key, iv, encodedData);
            System.out.println("解密===" + (decryptData == null ? 0 : decryptData.length()));

            RequestParams params2 = new RequestParams();
            params2.put("data", encodedData);
            client.post(url, params2, handler);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Plain DELETE without parameters. Exceptions are printed and swallowed, and the handler is
     * not told about them.
     */
    public void delete(String tagUrl, final TextHttpResponseHandler handler) {
        AsyncHttpClient client = initHttpClient();
        String url = tagUrl;
        try {
            client.delete(url, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
