package app.operators;

import io.reactivex.Observable;

public final class DistinctOperator<T> extends SourceOperator<T, T> {

    /**
     * Output type matches input type; super rejects a null source.
     */
    public DistinctOperator(Observable<T> source) {
        super(source);
    }
}
