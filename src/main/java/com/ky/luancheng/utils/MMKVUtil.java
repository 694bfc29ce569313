/*
 * Wraps one lazily created MMKV key-value store as a process-wide singleton, with typed reads and
 * writes and Gson for objects. The store opens in the constructor. If that fails the field stays
 * null, so every read returns its default (null for objects) and every write does nothing.
 * OverallData.app must be set before the first getInstance call.
 */
package com.ky.luancheng.utils;

import com.getkeepsafe.relinker.ReLinker;
import com.google.gson.Gson;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.utils.log.StaticLogUtil;
import com.tencent.mmkv.MMKV;

public class MMKVUtil {

    private static final String TAG = "MMKVUtil";

    /**
     * volatile lets the double-checked locking below publish a fully built instance to other
     * threads.
     */
    private static volatile MMKVUtil mInstance;

    public static MMKVUtil getInstance() {

        if (mInstance == null) {

            synchronized (MMKVUtil.class) {

                // Rechecked inside the lock so two threads that both saw null create only one
                // instance.
                if (mInstance == null) {

                    mInstance = new MMKVUtil();

                }

            }

        }

        return mInstance;

    }

    private MMKV mmkv;

    private MMKVUtil() {

        try {

            // Keeps data in an mmkv folder under the app's files directory and loads the native
            // library through ReLinker.
            MMKV.initialize(OverallData.app.getFilesDir().getAbsolutePath() + "/mmkv",
                    libName -> ReLinker.loadLibrary(OverallData.app, libName));
            mmkv = MMKV.defaultMMKV();

        } catch (Exception e) {

            // Failure is only logged, so no exception leaves getInstance.
            StaticLogUtil.getInstance().logInfo(TAG, "mmkv初始化失败，e = " + e.toString());

        }

    }

    /**
     * 清空mmkv里面所有的value
     */
    public void clear() {
        // clearAll empties the whole default store, including the file-validity flags.
        if (mmkv != null) {
            mmkv.clearAll();
        }
    }

    /**
     * 清空指定的key里面所有的数据
     */
    public void removeKey(String key) {
        if (mmkv != null) {
            mmkv.remove(key);
        }
    }

    /**
     * 读取MMKV Object数据对象
     */
    public <T> T readObjectFromMMKV(String key, Class<T> t){
        if (mmkv != null) {
            // A fresh Gson on each call turns the stored JSON back into an instance of t.
            return new Gson().fromJson(mmkv.getString(key,""),t);
        }
        return null;
    }

    /**
     * 保存MMKV Object数据对象
     */
    public <T> void saveObjectToMMKV(String key,T t){
        if (mmkv != null) {
            // Objects are stored as their Gson JSON string under the key.
            mmkv.putString(key,new Gson().toJson(t)).apply();
        }
    }

    /**
     * 读取MMKV String数据对象
     */
    public String readStringFromMMKV(String key, String defaultValue){
        if (mmkv != null) {
            return mmkv.getString(key,defaultValue);
        }
        return defaultValue;
    }

    /**
     * 保存MMKV String数据对象
     */
    public void saveStringToMMKV(String key,String value){
        if (mmkv != null) {
            mmkv.putString(key,value).apply();
        }
    }

    /**
     * 设置mmkv存Long型的值
     * @param key key
     * @param value value
     */
    public synchronized void saveLongToMMKV(String key, long value) {
        if (mmkv != null) {
            mmkv.putLong(key, value).apply();
        }
    }
    /**
     * 取得mmkv存Long型的值
     * @param key key
     */
    public synchronized long readLongFromMMKV(String key, long defCount) {

        if (mmkv != null) {

            return mmkv.getLong(key, defCount);

        }

        return defCount;

    }

    /**
     * 获取mmkv存int型的值
     * @param key key
     * @param count default value
     */
    public synchronized int readIntFromMMKV(String key, int count) {

        if (mmkv != null) {

            return mmkv.getInt(key, count);

        }

        return count;

    }

    /**
     * 设置mmkv存Int型的值
     * @param key key
     * @param count value
     */
    public synchronized void saveIntToMMKV(String key, int count) {

        if (mmkv != null) {

            mmkv.putInt(key, count);

        }

    }

    /**
     * 获得mmkv存Boolean型的值
     * @param key key
     * @param b default value
     * @return value
     */
    public synchronized boolean readBooleanFromMMKV(String key, boolean b) {

        if (mmkv != null) {

            return mmkv.getBoolean(key, b);

        }

        return b;

    }

    /**
     * 设置mmkv存Boolean型的值
     * @param key key
     * @param b value
     */
    public synchronized void saveBooleanToMMKV(String key, boolean b) {
        if (mmkv != null) {
            mmkv.putBoolean(key, b);
        }
    }

    /**
     * 缓存文件是否有效
     * @param filePath filePath final
     */
    public synchronized void saveFileIsValid(String filePath, boolean isValid) {
        // The file path itself is the key, so it shares the default store's key space with every
        // other key.
        if (mmkv != null) {
            mmkv.putBoolean(filePath, isValid).apply();
        }
    }

    /**
     * 获取文件是否有效
     * @param filePath filePath final
     */
    public synchronized boolean getFileIsValid(String filePath) {
        if (mmkv != null) {
            // A path never recorded counts as valid, and so does any path when the store failed to
            // open.
            return mmkv.getBoolean(filePath, true);
        }
        return true;
    }
}
