package app.operators;

import reactive.Source;

public final class DistinctOperator<T> extends SourceOperator<T, T> {

    /**
     * Output type matches input type; super rejects a null source.
     */
    public DistinctOperator(Source<T> source) {
        super(source);
    }
}
