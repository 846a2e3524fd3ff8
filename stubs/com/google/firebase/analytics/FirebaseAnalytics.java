// Stands for Firebase Analytics (com.google.firebase:firebase-analytics), which isn't served here
// and has no host to send to: one instance per process keeps what was logged, in order.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    /** One logged event: its name and a copy of its parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    public final List<Event> events = new ArrayList<>();
    public final List<String> screens = new ArrayList<>();

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        // Names aren't checked here; Firebase drops invalid or reserved event names.
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /** Keeps the screen name, or the class override when no name is given. */
    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        // Any thread works here; Firebase requires the main thread.
        screens.add(screenName != null ? screenName : screenClassOverride);
    }
}
