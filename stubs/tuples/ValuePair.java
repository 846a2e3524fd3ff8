package tuples;

import androidx.core.util.Pair;

/** Stands for androidx's Pair. */
public class ValuePair extends Pair<Object, Object> {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
