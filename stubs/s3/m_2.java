// Stands for Firebase Sessions' SettingsProvider (firebase-sessions isn't served): whether sessions
// are enabled, the sampling rate and the restart timeout (null when not set), and the suspend
// update.
package s3;

import kotlin.coroutines.Continuation;

public interface m_2 {
    Boolean h();

    Double l();

    L4.a_2 f();

    Object i(Continuation continuation);
}
