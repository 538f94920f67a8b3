package app.operators;

import io.reactivex.Observable;

/**
 * A Source of T values built from a CompletableTask of T.
 */
public final class ObservableCreate<T> extends Observable<T> {

    public ObservableCreate(Observable<T> tCompletableTask) {

    }
}
