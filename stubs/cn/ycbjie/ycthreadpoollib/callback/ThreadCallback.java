/* Stand-in for the unserved YCThreadPoolLib: hooks around each task run by a PoolThread. Only the members this app calls. */
package cn.ycbjie.ycthreadpoollib.callback;

public interface ThreadCallback {

    void onError(String threadName, Throwable t);

    void onCompleted(String threadName);

    void onStart(String threadName);
}
