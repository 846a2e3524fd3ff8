/*
 * Joins two reactive results into one androidx Pair, keeping the order of the arguments. apply
 * never reads kind, so every kind zips the same way.
 */
package functions;

import io.reactivex.rxjava3.functions.BiFunction;

import androidx.core.util.Pair;

/** Zips the map's two store requests (kinds 22 and 23 alike): the two results as a pair. */
public final class ZipFunction implements BiFunction<Object, Object, Pair> {
    public final int kind;

    public ZipFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Pair apply(Object first, Object second) {
        return new Pair(first, second);
    }
}
