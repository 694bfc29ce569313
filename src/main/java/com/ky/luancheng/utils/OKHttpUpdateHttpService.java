/*
 * Carries XUpdate's version checks and package download over one OkHttp client. The check calls
 * turn the params map into query parameters (GET) or a form body (POST), and both go through
 * enqueue, which reports the body text or an error to XUpdate's callback. download streams the
 * response to path/fileName with progress and tags the request with its url, so cancelDownload can
 * find it among the client's queued and running calls. Results arrive on OkHttp's background
 * threads, except errors from a malformed url, which are reported on the calling thread.
 */
package com.ky.luancheng.utils;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate 的网络请求实现（okhttp）：版本检查的 GET/POST 以及安装包下载。
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    /**
     * Connect and read both time out after 20 s, and this client's dispatcher is the one
     * cancelDownload searches.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20000L, TimeUnit.MILLISECONDS)
            .readTimeout(20000L, TimeUnit.MILLISECONDS)
            .build();

    public OKHttpUpdateHttpService() {
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for a malformed url, which is reported through the callback
        // rather than thrown.
        if (httpUrl == null) {
            callBack.onError(new IllegalArgumentException("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values become text through String.valueOf, so a null value is sent as the text
                // "null".
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a url it cannot parse, and
            // that exception is passed to the callback.
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e);
            return;
        }
        enqueue(request, callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the body in try-with-resources releases the connection on every path out
                // of this block.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an error carrying the code, for example "HTTP
                        // 404".
                        callBack.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    callBack.onSuccess(body == null ? "" : body.string());
                } catch (IOException e) {
                    callBack.onError(e);
                }
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        Request request;
        try {
            // The url is the tag that cancelDownload compares against.
            request = new Request.Builder().url(url).tag(url).build();
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        final File file = new File(path, fileName);
        // onStart runs on the caller's thread before the call is queued.
        callback.onStart();
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    // contentLength is -1 when the size is unknown, and progress is then not
                    // reported; only success or error follows.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Progress is the fraction done; for example, 250 of 1000 bytes
                                // gives 0.25.
                                callback.onProgress(done / (float) total, total);
                            }
                        }
                    }
                    // Reached only after the inner try has closed the file, so the file is
                    // complete when it is handed over.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // Queued and running calls are both searched because the download may not have started
        // yet.
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
