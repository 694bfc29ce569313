/*
 * Holds one lazily created ThreadPoolUtils that owns two PoolThread pools, a fixed-size one and a
 * cacheable one, both built in the constructor with a LogCallback. Each execute method drops the
 * request if the name is empty or the work is null, rebuilds its pool if the field is still null,
 * and writes the per-call settings (name, delay and, for Runnable jobs, deliverer and callback)
 * onto the shared pool object. Only after that does it submit the work. Runnable jobs go through
 * execute, and Callable jobs go through async with an AsyncCallback for the result.
 */
package com.ky.luancheng.utils.threadpool;

import android.content.Context;
import android.text.TextUtils;

import cn.ycbjie.ycthreadpoollib.PoolThread;
import cn.ycbjie.ycthreadpoollib.callback.AsyncCallback;
import cn.ycbjie.ycthreadpoollib.callback.ThreadCallback;
import cn.ycbjie.ycthreadpoollib.deliver.AndroidDeliver;

import com.ky.luancheng.BaseApplication;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {
    /**
     * Lower bound on the fixed pool's size: an 8-core device gets max(8, 25) = 25 threads, and
     * only a device with more than 25 cores gets one thread per core.
     */
    private final static int DEFAULT_THREAD_CNT = 25;
    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * reference to a partly constructed instance.
     */
    private static volatile ThreadPoolUtils threadPoolInstance;
    private Context mContext;

    private PoolThread mFixedCorePoolThread;
    private PoolThread mCachedPoolThread;

    private ThreadPoolUtils() {
        mContext = BaseApplication.getContext();
        initFixedThreadPool();
        initCachedThreadPool();
    }

    /**
     * The first null check avoids locking once the instance exists, and the second, under the
     * class lock, stops two racing threads from each building a pair of pools.
     */
    public static ThreadPoolUtils getInstance() {
        if (threadPoolInstance == null) {
            synchronized (ThreadPoolUtils.class) {
                if (threadPoolInstance == null) {
                    threadPoolInstance = new ThreadPoolUtils();
                }
            }
        }
        return threadPoolInstance;
    }

    /**
     * The early return makes repeated calls keep the existing pool, so the getters and execute
     * methods can call this every time.
     */
    private void initFixedThreadPool() {
        if (mFixedCorePoolThread != null) {
            return;
        }
        int numCores = Runtime.getRuntime().availableProcessors();
        // NORM_PRIORITY + 5 is 5 + 5 = 10, the same value as Thread.MAX_PRIORITY.
        mFixedCorePoolThread = PoolThread.ThreadBuilder.createFixed(Math.max(numCores, DEFAULT_THREAD_CNT))
                .setPriority(Thread.NORM_PRIORITY + 5)
                .setCallback(new LogCallback())
                .build();
    }

    private void initCachedThreadPool() {
        if (mCachedPoolThread != null) {
            return;
        }

        mCachedPoolThread = PoolThread.ThreadBuilder.createCacheable()
                .setPriority(Thread.NORM_PRIORITY)
                .setCallback(new LogCallback())
                .build();
    }

    /**
     * Calling init first means this getter never returns null.
     */
    public PoolThread getFixedPoolThread() {
        initFixedThreadPool();
        return mFixedCorePoolThread;
    }

    public PoolThread getCachedPoolThread() {
        initCachedThreadPool();
        return mCachedPoolThread;
    }

    /**
     * Runs a Runnable on the fixed pool, after an optional delay in whole seconds.
     */
    public void executeCoreJob(String name,
                               long delaySecond,
                               Runnable job,
                               ThreadCallback threadCallback) {
        if (TextUtils.isEmpty(name) || job == null) {
            return;
        }
        initFixedThreadPool();
        // Every job name gets the "zy_" prefix, so "upload" becomes "zy_upload".
        mFixedCorePoolThread.setName("zy_" + name);
        // A zero or negative delay skips setDelay rather than passing it to the pool.
        if (delaySecond > 0) {
            mFixedCorePoolThread.setDelay(delaySecond, TimeUnit.SECONDS);
        }
        mFixedCorePoolThread.setDeliver(new AndroidDeliver());
        // A null threadCallback leaves whatever callback the pool already has, which at first is
        // the LogCallback set at build time.
        if (threadCallback != null) {
            mFixedCorePoolThread.setCallback(threadCallback);
        }
        mFixedCorePoolThread.execute(job);
    }

    /**
     * Same steps as executeCoreJob, but on the cacheable pool.
     */
    public void executeNormalJob(String name,
                                 long delaySecond,
                                 Runnable job,
                                 ThreadCallback threadCallback) {
        if (TextUtils.isEmpty(name) || job == null) {
            return;
        }
        initCachedThreadPool();
        mCachedPoolThread.setName("zy_" + name);
        if (delaySecond > 0) {
            mCachedPoolThread.setDelay(delaySecond, TimeUnit.SECONDS);
        }
        mCachedPoolThread.setDeliver(new AndroidDeliver());
        if (threadCallback != null) {
            mCachedPoolThread.setCallback(threadCallback);
        }
        mCachedPoolThread.execute(job);
    }

    /**
     * Submits a Callable to the fixed pool through async, with its outcome going to asyncCallback.
     * It sets no deliverer or ThreadCallback, and passes a null asyncCallback through unchanged.
     */
    public <T> void executeSyncCoreJob(String name,
                                          long delaySecond,
                                          Callable<T> callable,
                                          AsyncCallback<T> asyncCallback) {
        if (TextUtils.isEmpty(name) || callable == null) {
            return;
        }
        initFixedThreadPool();
        mFixedCorePoolThread.setName("zy_" + name);
        if (delaySecond > 0) {
            mFixedCorePoolThread.setDelay(delaySecond, TimeUnit.SECONDS);
        }
        mFixedCorePoolThread.async(callable, asyncCallback);
    }

    /**
     * Callable counterpart of executeNormalJob, using the cacheable pool and the same validation
     * and delay rules as executeSyncCoreJob.
     */
    public <T> void executeSyncNormalJob(String name,
                                         long delaySecond,
                                         Callable<T> callable,
                                         AsyncCallback<T> asyncCallback) {
        if (TextUtils.isEmpty(name) || callable == null) {
            return;
        }
        initCachedThreadPool();
        mCachedPoolThread.setName("zy_" + name);
        if (delaySecond > 0) {
            mCachedPoolThread.setDelay(delaySecond, TimeUnit.SECONDS);
        }
        mCachedPoolThread.async(callable, asyncCallback);
    }


}
