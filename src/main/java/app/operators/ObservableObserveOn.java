package app.operators;

import io.reactivex.Scheduler;
import io.reactivex.Observable;

public final class ObservableObserveOn<T> extends SourceOperator<T,T> {

    /**
     * A null source is rejected by the SourceOperator constructor.
     */
    public ObservableObserveOn(Observable<T> source,
                               int bufferSize, boolean delayError, boolean eagerDispose,
                               Scheduler scheduler) {
        super(source);
    }
}
