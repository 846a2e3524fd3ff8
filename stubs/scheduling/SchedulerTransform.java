package scheduling;

import io.reactivex.rxjava3.core.Scheduler;

/** A served RxJava scheduler under the name the app's code casts it to: hands its workers on. */
public class SchedulerTransform extends Scheduler {
    private final Scheduler scheduler;

    public SchedulerTransform(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
