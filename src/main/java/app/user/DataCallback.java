/*
 * Callback that receives one value of type T through data.
 */
package app.user;

public interface DataCallback<T> {
    void data(T data);
}
