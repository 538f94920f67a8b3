/*
 * Wraps a source so each subscriber receives each value once, with repeats dropped by RxJava's
 * distinct.
 */
package app.operators;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class DistinctOperator<T> extends SourceOperator<T, T> {

    public DistinctOperator(Observable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.distinct().subscribe(observer);
    }
}
