// Stands for Google datatransport's TransportScheduleCallback made in DelegatingCallback (not
// served): told whether scheduling failed.
package A2;

public final class j_2 {
    private final int kind;
    public Exception error;

    public j_2(int kind) {
        this.kind = kind;
    }

    public void onSchedule(Exception error) {
        this.error = error;
    }
}
