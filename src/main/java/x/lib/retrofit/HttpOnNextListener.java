package x.lib.retrofit;

/**
 * Result callback of ProgressSubscriber: onNext gets each answer, error gets the failure after
 * the subscriber has shown its toast.
 */
public interface HttpOnNextListener<T> {

    void onNext(T t);

    void error(Throwable e);
}
