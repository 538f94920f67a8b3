package app.operators;

import reactive.Source;

public final class FilterOperator<T> extends SourceOperator<T, T> {

    /**
     * Emits the same type it receives; a null source fails in super.
     */
    public FilterOperator(Source<T> source) {
        super(source);
    }
}
