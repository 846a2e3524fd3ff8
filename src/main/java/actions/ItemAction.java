/*
 * Lets Java code implement a four-argument Kotlin function by writing only the typed invoke; the
 * default bridge below casts the last argument and calls it.
 */
package actions;

import kotlin.jvm.functions.Function4;

/**
 * A list row's click handler: the row's view, its adapter, its item and its position. It serves as
 * FastAdapter's onClickListener and leaves the click unconsumed.
 */
public interface ItemAction extends Function4<Object, Object, Object, Object, Boolean> {
    void invoke(Object view, Object adapter, Object item, Integer position);

    @Override
    default Boolean invoke(Object view, Object adapter, Object item, Object position) {
        // A position that is not an Integer throws ClassCastException here, before the typed
        // invoke runs.
        invoke(view, adapter, item, (Integer) position);
        return false;
    }
}
