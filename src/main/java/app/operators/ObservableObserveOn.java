/*
 * Moves delivery of a source's events onto a given Scheduler by passing the stored settings to
 * RxJava's observeOn at each subscription.
 */
package app.operators;

import io.reactivex.Scheduler;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class ObservableObserveOn<T> extends SourceOperator<T,T> {

    private final Scheduler scheduler;
    private final boolean delayError;
    private final int bufferSize;

    public ObservableObserveOn(Observable<T> source,
                               int bufferSize, boolean delayError, boolean eagerDispose,
                               Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // delayError decides whether an error waits until already buffered values are delivered;
        // bufferSize sets how many values are queued for the scheduler.
        source.observeOn(scheduler, delayError, bufferSize).subscribe(observer);
    }
}
