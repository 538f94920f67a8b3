package x.lib.eventbus;

/**
 * Posted when a dispatch order has been taken; position is the row of that order in the list.
 */
public class DispatchSuccessEvent {

    private final int position;

    public DispatchSuccessEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
