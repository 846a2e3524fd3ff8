package callbacks;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A subscription's result or error handler: RxJava hands the value to accept, which passes it on.
 */
public interface ResultCallback extends Consumer<Object> {
    void onResult(Object result);

    @Override
    default void accept(Object result) {
        onResult(result);
    }
}
