package x.lib.retrofit;

/**
 * Callback of ProgressApiSubscriber. onSuccess/onFailed split ResultEntity answers by
 * isSuccess(); onNext gets every answer; onRequestCompleted follows each answer and each error;
 * onHttpError gets request failures; onComplete ends the stream.
 */
public interface AbsCallback<T> {

    void onSuccess(T v);

    void onFailed(T v);

    void onNext(T t);

    void onHttpError(Throwable e);

    void onComplete();

    void onRequestCompleted();
}
