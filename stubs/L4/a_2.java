// Stands for kotlin.time.Duration as an object (Java source can't box the inline class): the raw
// value kotlin.time.DurationKt.toDuration gives.
package L4;

public final class a_2 {
    public final long rawValue;

    public a_2(long rawValue) {
        this.rawValue = rawValue;
    }
}
