/*
 * Wraps an existing Observable and forwards each subscription to it, so subscribers see the
 * wrapped source's events as they are.
 */
package app.operators;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class ObservableCreate<T> extends Observable<T> {

    private final Observable<T> tCompletableTask;

    public ObservableCreate(Observable<T> tCompletableTask) {
        this.tCompletableTask = tCompletableTask;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        tCompletableTask.subscribe(observer);
    }
}
