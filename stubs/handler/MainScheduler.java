package handler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import scheduling.SchedulerTransform;

/** Stands for RxAndroid's main-thread HandlerScheduler: hands its workers on to it. */
public final class MainScheduler extends SchedulerTransform {
    public MainScheduler() {
        super(AndroidSchedulers.mainThread());
    }
}
