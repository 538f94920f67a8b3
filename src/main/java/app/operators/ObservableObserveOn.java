package app.operators;

import functions.Scheduler;
import reactive.Source;

public final class ObservableObserveOn<T> extends SourceOperator<T,T> {

    /**
     * A null source is rejected by the SourceOperator constructor.
     */
    public ObservableObserveOn(Source<T> source,
                               int bufferSize, boolean delayError, boolean eagerDispose,
                               Scheduler scheduler) {
        super(source);
    }
}
