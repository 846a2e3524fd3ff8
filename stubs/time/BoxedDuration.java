// Stands for kotlin.time.Duration as an object (Java source can't box the inline class): the raw
// value kotlin.time.DurationKt.toDuration gives.
package time;

public final class BoxedDuration {
    public final long rawValue;

    public BoxedDuration(long rawValue) {
        this.rawValue = rawValue;
    }
}
