package app.operators;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class FilterOperator<T> extends SourceOperator<T, T> {

    /**
     * Emits the same type it receives; a null source fails in super.
     */
    public FilterOperator(Observable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // No predicate is given, so every value passes.
        source.subscribe(observer);
    }
}
