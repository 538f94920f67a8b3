package x.lib.eventbus;

/**
 * The app-wide event posted through EventBus. eventType names the event (see XEventType and the
 * strings used by the posters) and eventObject carries its data, whose type depends on the event.
 */
public class XEvent {

    public String eventType;

    public Object eventObject;

    public XEvent(String eventType, Object eventObject) {
        this.eventType = eventType;
        this.eventObject = eventObject;
    }
}
