/*
 * Logs each throwable it receives as a warning under the "RxJava" tag; the kind number only
 * appears in the message, to tell handlers apart.
 */
package callbacks;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The app's RxJava error handler: errors that no subscriber can take any more (a request failing
 * after its screen was left) are logged instead of crashing the app.
 */
public final class RxErrorHandler implements Consumer<Throwable> {
    private final int kind;

    public RxErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("RxJava", "Undeliverable error (" + kind + ")", throwable);
    }
}
