/*
 * Adds an empty onComplete hook, which ProgressSubscriber calls when a request completes.
 */
package x.lib.retrofit;

public abstract class SimpleHttpOnNextListener<T> implements HttpOnNextListener<T> {
    public void onComplete() {

    }
}
