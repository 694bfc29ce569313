/* Stand-in for the unserved YCThreadPoolLib: a real thread pool over java.util.concurrent. setName / setDelay /
 * setDeliver / setCallback set up the next task handed to execute or async (on the calling thread), then reset to the
 * pool's defaults. A task runs under its name; its ThreadCallback (and an AsyncCallback's result) are run through the
 * deliver (the main thread by default). Only the members this app calls. */
package cn.ycbjie.ycthreadpoollib;

import cn.ycbjie.ycthreadpoollib.callback.AsyncCallback;
import cn.ycbjie.ycthreadpoollib.callback.ThreadCallback;
import cn.ycbjie.ycthreadpoollib.deliver.AndroidDeliver;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PoolThread implements Executor {

    private static final ScheduledExecutorService DELAYER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "PoolThread-delay");
        t.setDaemon(true);
        return t;
    });

    private final ExecutorService mPool;
    private final String mDefaultName;
    private final ThreadCallback mDefaultCallback;
    private final ThreadLocal<Configs> mNext = new ThreadLocal<>();

    private static final class Configs {
        String name;
        long delayMillis;
        Executor deliver;
        ThreadCallback callback;
    }

    private PoolThread(ExecutorService pool, String defaultName, ThreadCallback defaultCallback) {
        mPool = pool;
        mDefaultName = defaultName;
        mDefaultCallback = defaultCallback;
    }

    private Configs next() {
        Configs configs = mNext.get();
        if (configs == null) {
            configs = new Configs();
            mNext.set(configs);
        }
        return configs;
    }

    public PoolThread setName(String name) {
        next().name = name;
        return this;
    }

    public PoolThread setDelay(long time, TimeUnit unit) {
        next().delayMillis = unit.toMillis(time);
        return this;
    }

    public PoolThread setDeliver(Executor deliver) {
        next().deliver = deliver;
        return this;
    }

    public PoolThread setCallback(ThreadCallback callback) {
        next().callback = callback;
        return this;
    }

    /** Takes the set-up of the next task and resets it. */
    private Configs take() {
        Configs configs = next();
        mNext.remove();
        if (configs.name == null) {
            configs.name = mDefaultName;
        }
        if (configs.deliver == null) {
            configs.deliver = new AndroidDeliver();
        }
        if (configs.callback == null) {
            configs.callback = mDefaultCallback;
        }
        return configs;
    }

    @Override
    public void execute(Runnable runnable) {
        final Configs configs = take();
        submit(configs, () -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                if (configs.callback != null) {
                    deliver(configs, () -> configs.callback.onError(configs.name, t));
                }
                return;
            }
            if (configs.callback != null) {
                deliver(configs, () -> configs.callback.onCompleted(configs.name));
            }
        });
    }

    public <T> void async(Callable<T> callable, AsyncCallback<T> callback) {
        final Configs configs = take();
        submit(configs, () -> {
            final T result;
            try {
                result = callable.call();
            } catch (Throwable t) {
                deliver(configs, () -> {
                    if (configs.callback != null) {
                        configs.callback.onError(configs.name, t);
                    }
                    if (callback != null) {
                        callback.onFailed(t);
                    }
                });
                return;
            }
            deliver(configs, () -> {
                if (configs.callback != null) {
                    configs.callback.onCompleted(configs.name);
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            });
        });
    }

    private void submit(final Configs configs, final Runnable task) {
        final Runnable named = () -> {
            Thread thread = Thread.currentThread();
            String oldName = thread.getName();
            thread.setName(configs.name);
            if (configs.callback != null) {
                deliver(configs, () -> configs.callback.onStart(configs.name));
            }
            try {
                task.run();
            } finally {
                thread.setName(oldName);
            }
        };
        if (configs.delayMillis > 0) {
            DELAYER.schedule(() -> mPool.execute(named), configs.delayMillis, TimeUnit.MILLISECONDS);
        } else {
            mPool.execute(named);
        }
    }

    private static void deliver(Configs configs, Runnable runnable) {
        configs.deliver.execute(runnable);
    }

    public static final class ThreadBuilder {

        private static final int TYPE_FIXED = 0;
        private static final int TYPE_CACHEABLE = 1;
        private static final AtomicInteger COUNT = new AtomicInteger();

        private final int type;
        private final int size;
        private int priority = Thread.NORM_PRIORITY;
        private ThreadCallback callback;

        private ThreadBuilder(int type, int size) {
            this.type = type;
            this.size = size;
        }

        public static ThreadBuilder createFixed(int size) {
            return new ThreadBuilder(TYPE_FIXED, size);
        }

        public static ThreadBuilder createCacheable() {
            return new ThreadBuilder(TYPE_CACHEABLE, 0);
        }

        public ThreadBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public ThreadBuilder setCallback(ThreadCallback callback) {
            this.callback = callback;
            return this;
        }

        public PoolThread build() {
            final String name = (type == TYPE_FIXED ? "FIXED" : "CACHE") + "-" + COUNT.incrementAndGet();
            final int threadPriority = priority;
            ThreadFactory factory = r -> {
                Thread t = new Thread(r, name);
                t.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, threadPriority)));
                t.setDaemon(true);
                return t;
            };
            ExecutorService pool = type == TYPE_FIXED
                    ? Executors.newFixedThreadPool(size, factory)
                    : Executors.newCachedThreadPool(factory);
            return new PoolThread(pool, name, callback);
        }
    }
}
