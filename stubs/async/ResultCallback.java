package async;

import io.reactivex.rxjava3.functions.Consumer;

/** Stands for RxJava's Consumer under the method name the app's callbacks write. */
public interface ResultCallback extends Consumer<Object> {
    void onResult(Object result);

    @Override
    default void accept(Object result) {
        onResult(result);
    }
}
