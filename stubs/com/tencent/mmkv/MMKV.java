/* Stand-in for com.tencent.mmkv.MMKV, whose served AAR carries native code that cannot load on this JVM (so it is not a
 * dependency): a key/value store kept in a plain properties file, <rootDir>/mmkv.default.properties, written at every
 * change, so values survive an app restart. No native library is loaded (the LibLoader is never called).
 * Only the members this app's utils.MMKVUtil calls. */
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static String sRootDir;
    private static MMKV sDefault;

    private final File mFile;
    private final Properties mValues = new Properties();

    private MMKV(File file) {
        mFile = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                mValues.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
    }

    /** Keeps the folder the values live in; returns it. */
    public static synchronized String initialize(String rootDir, LibLoader loader) {
        if (!rootDir.equals(sRootDir)) {
            sRootDir = rootDir;
            sDefault = null;
        }
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (sDefault == null) {
            sDefault = new MMKV(new File(sRootDir, "mmkv.default.properties"));
        }
        return sDefault;
    }

    public synchronized String getString(String key, String defaultValue) {
        return mValues.getProperty(key, defaultValue);
    }

    public synchronized int getInt(String key, int defaultValue) {
        String value = mValues.getProperty(key);
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized long getLong(String key, long defaultValue) {
        String value = mValues.getProperty(key);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        String value = mValues.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** A null value removes the key. */
    public synchronized MMKV putString(String key, String value) {
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.setProperty(key, value);
        }
        save();
        return this;
    }

    public synchronized MMKV putInt(String key, int value) {
        return putString(key, String.valueOf(value));
    }

    public synchronized MMKV putLong(String key, long value) {
        return putString(key, String.valueOf(value));
    }

    public synchronized MMKV putBoolean(String key, boolean value) {
        return putString(key, String.valueOf(value));
    }

    public synchronized MMKV remove(String key) {
        mValues.remove(key);
        save();
        return this;
    }

    public synchronized void clearAll() {
        mValues.clear();
        save();
    }

    /** Every change is already on disk; kept for the SharedPreferences.Editor-style calls. */
    public void apply() {
    }

    private void save() {
        File dir = mFile.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        File tmp = new File(mFile.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            mValues.store(out, "MMKV stand-in");
        } catch (IOException e) {
            throw new IllegalStateException("MMKV: cannot write " + mFile, e);
        }
        if (!tmp.renameTo(mFile)) {
            throw new IllegalStateException("MMKV: cannot write " + mFile);
        }
    }
}
