package functions;

import io.reactivex.rxjava3.functions.BiFunction;

import tuples.ValuePair;

/** Zips the map's two store requests (kinds 22 and 23 alike): the two results as a pair. */
public final class ZipFunction implements BiFunction<Object, Object, ValuePair> {
    public final int kind;

    public ZipFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public ValuePair apply(Object first, Object second) {
        return new ValuePair(first, second);
    }
}
