package threads;

import io.reactivex.rxjava3.schedulers.Schedulers;

import scheduling.SchedulerTransform;

/** Stands for RxJava's Schedulers: `background` is its io() scheduler. */
public final class BackgroundSchedulers {
    public static final Object background = new SchedulerTransform(Schedulers.io());

    private BackgroundSchedulers() {
    }
}
