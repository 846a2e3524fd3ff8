// Stands for Firebase Sessions' SessionEvent (firebase-sessions isn't served): the event's type and
// session id.
package m3;

public final class H_2 {
    public final String eventType;
    public final String sessionId;

    public H_2(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "{\"event_type\":\"" + eventType + "\",\"session_id\":\"" + sessionId + "\"}";
    }
}
