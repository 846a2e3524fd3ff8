package disposables;

import io.reactivex.rxjava3.disposables.Disposable;

/** Stands for RxJava's DisposableHelper as the app's code calls it. */
public final class DisposableUtils {
    private DisposableUtils() {
    }

    public static void dispose(Disposable disposable) {
        disposable.dispose();
    }
}
