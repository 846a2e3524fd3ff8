// Stands for Google datatransport's Event (not served): a payload and its priority.
package com.google.android.datatransport;

public final class Event {
    public final Object payload;
    public final Priority priority;

    public Event(Object payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
