// Stand-in for RongCloud IMKit's io.rong.imkit.event.actionevent.RefreshEvent: a request to
// refresh the message list.
package io.rong.imkit.event.actionevent;

public class RefreshEvent {
    private final int state;

    public RefreshEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
