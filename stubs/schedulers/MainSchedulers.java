package schedulers;

import handler.MainScheduler;

/** Stands for RxAndroid's AndroidSchedulers. */
public final class MainSchedulers {
    private MainSchedulers() {
    }

    public static MainScheduler mainThread() {
        return new MainScheduler();
    }
}
