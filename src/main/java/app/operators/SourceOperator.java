package app.operators;

import checks.Preconditions;
import reactive.Source;

/**
 * A {@link Source} operator. Abstract base class that takes a source of T values.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public abstract class SourceOperator<T, R> extends Source<R> {

    /**
     * Checks that the given source is not null.
     *
     * @param source the source consumable
     */
    public SourceOperator(Source<T> source) {
        // A null source fails here, before the subclass constructor body runs.
        Source<T> checkedSource = Preconditions.requireNonNull(source, "source is null");
    }

}
