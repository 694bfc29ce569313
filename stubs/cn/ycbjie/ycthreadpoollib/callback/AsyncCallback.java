/* Stand-in for the unserved YCThreadPoolLib: receiver of a PoolThread.async result. Only the members this app calls. */
package cn.ycbjie.ycthreadpoollib.callback;

public interface AsyncCallback<T> {

    void onSuccess(T t);

    void onFailed(Throwable t);
}
