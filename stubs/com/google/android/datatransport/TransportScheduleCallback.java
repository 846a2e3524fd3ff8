// Stands for Google datatransport's TransportScheduleCallback made in DelegatingCallback (not
// served): told whether scheduling failed.
package com.google.android.datatransport;

public final class TransportScheduleCallback {
    private final int kind;
    public Exception error;

    public TransportScheduleCallback(int kind) {
        this.kind = kind;
    }

    public void onSchedule(Exception error) {
        this.error = error;
    }
}
