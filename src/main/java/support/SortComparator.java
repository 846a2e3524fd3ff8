/*
 * Orders any two objects by their Feature property names in natural String order, and fails with
 * ClassCastException if either object is not a Feature.
 */
package support;

import hu.talrevex.fokertapp.domain.Feature;

import java.util.Comparator;

/**
 * Kind 5 orders the features found under a map tap by name, for the numbered choice.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        String a = ((Feature) first).getProperties().getName();
        String b = ((Feature) second).getProperties().getName();
        // A null name compares as the empty string, so it sorts before every other name; for
        // example, null against "Ash" gives a negative result.
        return (a == null ? "" : a).compareTo(b == null ? "" : b);
    }
}
