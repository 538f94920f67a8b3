package app.operators;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;

/**
 * A {@link Source} operator. Abstract base class that takes a source of T values.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public abstract class SourceOperator<T, R> extends Observable<R> {

    protected final Observable<T> source;

    /**
     * Checks that the given source is not null.
     *
     * @param source the source consumable
     */
    public SourceOperator(Observable<T> source) {
        // A null source fails here, before the subclass constructor body runs.
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }

}
