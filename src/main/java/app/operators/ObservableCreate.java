package app.operators;

import reactive.CompletableTask;
import reactive.Source;

/**
 * A Source of T values built from a CompletableTask of T.
 */
public final class ObservableCreate<T> extends Source<T> {

    public ObservableCreate(CompletableTask<T> tCompletableTask) {

    }
}
