// Stands for Firebase Sessions' SessionEvent (firebase-sessions isn't served): the event's type and
// session id.
package com.google.firebase.sessions;

public final class SessionEvent {
    public final String eventType;
    public final String sessionId;

    public SessionEvent(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "{\"event_type\":\"" + eventType + "\",\"session_id\":\"" + sessionId + "\"}";
    }
}
