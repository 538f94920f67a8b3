/*
 * Passes a source's values unchanged to each subscriber; its Consumer side, accept, does nothing
 * with the value it is given.
 */
package app.operators;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class ForEachOperator<T> extends SourceOperator<T,T> implements Consumer<T> {

    public ForEachOperator(Observable<T> source) {
        super(source);
    }

    @Override
    public void accept(T t) {

    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
