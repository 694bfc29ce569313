/* Stand-in for the unserved XUpdate library (com.github.xuexiangjys:XUpdate): global settings plus the update check. The
 * check asks the app's IUpdateHttpService for the update url (GET or POST with the global and the check's params), parses
 * the answer through the app's IUpdateParser and shows a prompt dialog only when the parsed entity says an update exists;
 * failures go to the OnUpdateFailureListener. "Update" downloads the file through the same IUpdateHttpService into the apk
 * cache folder and tells where it is; no install is started (plain stand-in). Only the members this app calls. */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate sInstance = new XUpdate();

    private boolean mIsWifiOnly = true;
    private boolean mIsGet = true;
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private OnUpdateFailureListener mFailureListener;
    private IUpdateHttpService mHttpService;

    public static XUpdate get() {
        return sInstance;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    /** Debug logging: nothing extra is logged. */
    public XUpdate debug(boolean isDebug) {
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        mIsWifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    /** Automatic mode is not offered: the prompt always asks. */
    public XUpdate isAutoMode(boolean isAutoMode) {
        return this;
    }

    /** A parameter sent with every check. */
    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    /** Silent install needs system rights; no install is started here. */
    public XUpdate supportSilentInstall(boolean support) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    /** The settings above take effect at once; nothing else to set up. */
    public void init(Application application) {
    }

    /** One update check, set up from the global settings. */
    public static class Builder {
        private final Context mContext;
        private final Handler mMain = new Handler(Looper.getMainLooper());
        private final Map<String, Object> mParams = new LinkedHashMap<>(sInstance.mParams);
        private boolean mIsWifiOnly = sInstance.mIsWifiOnly;
        private boolean mIsGet = sInstance.mIsGet;
        private String mUpdateUrl;
        private String mApkCacheDir;
        private IUpdateParser mParser;

        Builder(Context context) {
            mContext = context;
            mApkCacheDir = context.getCacheDir().getAbsolutePath();
        }

        public Builder isWifiOnly(boolean isWifiOnly) {
            mIsWifiOnly = isWifiOnly;
            return this;
        }

        public Builder isGet(boolean isGet) {
            mIsGet = isGet;
            return this;
        }

        public Builder param(String key, Object value) {
            mParams.put(key, value);
            return this;
        }

        public Builder updateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            mApkCacheDir = apkCacheDir;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            mParser = parser;
            return this;
        }

        public void update() {
            IUpdateHttpService http = sInstance.mHttpService;
            if (http == null || mParser == null || TextUtils.isEmpty(mUpdateUrl)) {
                fail(UpdateError.CHECK_NET_REQUEST, "no http service, parser or update url");
                return;
            }
            if (mIsWifiOnly && !onWifi()) {
                fail(UpdateError.CHECK_NO_WIFI, "not on Wi-Fi");
                return;
            }
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    mMain.post(() -> parse(result));
                }

                @Override
                public void onError(Throwable throwable) {
                    mMain.post(() -> fail(UpdateError.CHECK_NET_REQUEST, String.valueOf(throwable)));
                }
            };
            if (mIsGet) {
                http.asyncGet(mUpdateUrl, mParams, callback);
            } else {
                http.asyncPost(mUpdateUrl, mParams, callback);
            }
        }

        private boolean onWifi() {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        private void parse(String result) {
            if (TextUtils.isEmpty(result)) {
                fail(UpdateError.CHECK_JSON_EMPTY, "empty answer");
                return;
            }
            try {
                if (mParser.isAsyncParser()) {
                    mParser.parseJson(result, entity -> mMain.post(() -> found(entity)));
                } else {
                    found(mParser.parseJson(result));
                }
            } catch (Exception e) {
                fail(UpdateError.CHECK_PARSE, String.valueOf(e));
            }
        }

        private void found(UpdateEntity entity) {
            if (entity == null || !entity.isHasUpdate()) {
                fail(UpdateError.CHECK_NO_NEW_VERSION, "no new version");
                return;
            }
            // The prompt is a plain AlertDialog in this stub, not XUpdate's own update dialog.
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                    .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                    .setMessage(entity.getUpdateContent())
                    .setCancelable(!entity.isForce())
                    .setPositiveButton("升级", (d, w) -> download(entity));
            if (!entity.isForce()) dialog.setNegativeButton("取消", null);
            dialog.show();
        }

        private void download(UpdateEntity entity) {
            String url = entity.getDownloadUrl();
            String name = url.substring(url.lastIndexOf('/') + 1);
            if (name.isEmpty()) name = "update.apk";
            sInstance.mHttpService.download(url, mApkCacheDir, name, new IUpdateHttpService.DownloadCallback() {
                @Override
                public void onStart() {
                }

                // Download progress is dropped in this stub because onStart and onProgress do
                // nothing, while XUpdate shows the progress in its update prompt.
                @Override
                public void onProgress(float progress, long total) {
                }

                @Override
                public void onSuccess(File file) {
                    mMain.post(() -> Toast.makeText(mContext, "已下载: " + file.getAbsolutePath(), Toast.LENGTH_LONG).show());
                }

                @Override
                public void onError(Throwable throwable) {
                    mMain.post(() -> fail(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable)));
                }
            });
        }

        private void fail(int code, String message) {
            if (sInstance.mFailureListener != null) sInstance.mFailureListener.onFailure(new UpdateError(code, message));
        }
    }
}
