package app.operators;

import io.reactivex.Observable;

public final class FilterOperator<T> extends SourceOperator<T, T> {

    /**
     * Emits the same type it receives; a null source fails in super.
     */
    public FilterOperator(Observable<T> source) {
        super(source);
    }
}
