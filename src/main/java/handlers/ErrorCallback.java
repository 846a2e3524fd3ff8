/*
 * Handles a failed suggestion request for a park search field. It logs the error, clears the
 * fragment's matching subscription field and hides the shared progress bar. The watcher supplies
 * the fragment whose state it changes.
 */
package handlers;

import android.util.Log;
import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import hu.talrevex.fokertapp.ui.park.ParkSearchFragment;

import park.ui.ParkSearchTextWatcher;

/**
 * A failed suggestion lookup of a park search field: kind 6 for the region, any other for the
 * district. The field keeps its text and its earlier suggestions.
 */
public final class ErrorCallback implements Consumer {
    public final int kind;
    public final ParkSearchTextWatcher watcher;

    public ErrorCallback(int kind, ParkSearchTextWatcher watcher) {
        this.kind = kind;
        this.watcher = watcher;
    }

    @Override
    public void accept(Object result) {
        // The stream hands its error as an Object, so the cast relies on the caller passing only
        // Throwables.
        Throwable error = (Throwable) result;
        ParkSearchFragment fragment = watcher.fragment;
        // The error message becomes the log text and the Throwable's stack trace is logged with
        // it.
        Log.d("ParkSearchFragment", error.getMessage(), error);
        // kind picks which subscription reference is released; any value other than 6 clears
        // regionSubscription.
        if (kind == 6) {
            fragment.searchSubscription = null;
        } else {
            fragment.regionSubscription = null;
        }
        // The progress bar is shared by both fields, so it is hidden whichever request failed.
        fragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
