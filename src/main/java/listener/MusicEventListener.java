package listener;

/**
 * Callbacks for the music service's broadcasts. Every callback does nothing unless overridden; the
 * meta change is also passed on as onPlayingMetaChanged, the sleep timer's broadcasts as
 * onTimingTick, onTimerReset and onTimerCancelled.
 */
public interface MusicEventListener {

    default void onPlayStateChanged() {
    }

    default void onPlayModeChanged() {
    }

    default void onMetaChanged() {
        onPlayingMetaChanged();
    }

    /**
     * The playing item changed (passed on from onMetaChanged).
     */
    default void onPlayingMetaChanged() {
    }

    default void onQueueChanged() {
    }

    /**
     * @param millisUntilFinished time left on the sleep timer, -1 when unknown
     */
    default void onTimerChanged(long millisUntilFinished) {
        onTimingTick(millisUntilFinished);
    }

    default void onTimerFinished() {
        onTimerReset();
    }

    default void onTimerCanceled() {
        onTimerCancelled();
    }

    /**
     * @param millisUntilFinished time left on the sleep timer, negative when unknown
     */
    default void onTimingTick(long millisUntilFinished) {
    }

    default void onTimerReset() {
    }

    default void onTimerCancelled() {
    }
}
