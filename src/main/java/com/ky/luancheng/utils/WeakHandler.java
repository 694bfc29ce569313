package com.ky.luancheng.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Main-thread handler that does not keep posted Runnables (and the activity they capture) alive
 * through the message queue: the queue holds weak wrappers, and only this object holds the
 * Runnables strongly. Once this handler is unreachable, pending Runnables are skipped.
 */
public class WeakHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> mPending = new ArrayList<>();

    public boolean postDelayed(Runnable r, long delayMillis) {
        synchronized (mPending) {
            mPending.add(r);
        }
        return mHandler.postDelayed(new WeakRunnable(this, r), delayMillis);
    }

    /**
     * With token null all pending Runnables are dropped, as Handler does.
     */
    public void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
        if (token == null) {
            synchronized (mPending) {
                mPending.clear();
            }
        }
    }

    private boolean take(Runnable r) {
        synchronized (mPending) {
            return mPending.remove(r);
        }
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> mOwner;
        private final WeakReference<Runnable> mRunnable;

        WeakRunnable(WeakHandler owner, Runnable r) {
            mOwner = new WeakReference<>(owner);
            mRunnable = new WeakReference<>(r);
        }

        @Override
        public void run() {
            WeakHandler owner = mOwner.get();
            Runnable r = mRunnable.get();
            if (owner != null && r != null && owner.take(r)) {
                r.run();
            }
        }
    }
}
