// Stands for Firebase Sessions' SettingsProvider (firebase-sessions isn't served): whether sessions
// are enabled, the sampling rate and the restart timeout (null when not set), and the suspend
// update.
package com.google.firebase.sessions.settings;

import kotlin.coroutines.Continuation;

import time.BoxedDuration;

public interface SettingsProvider {
    Boolean getSessionEnabled();

    Double getSamplingRate();

    BoxedDuration getSessionRestartTimeout();

    Object updateSettings(Continuation continuation);
}
