package app.operators;

import functions.Consumer;
import reactive.Source;

/**
 * Both a Source and a Consumer of T; null sources are rejected.
 */
public final class ForEachOperator<T> extends SourceOperator<T,T> implements Consumer<T> {

    public ForEachOperator(Source<T> source) {
        super(source);
    }

    @Override
    public void accept(T t) {

    }
}
