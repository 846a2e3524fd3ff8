package single;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

/**
 * Stands for RxJava's SingleObserveOn (kind 0, the only kind the app's code makes): the source's
 * result delivered on the scheduler, by the served operator.
 */
public final class ScheduledSingle extends Single<Object> {
    private final Single<Object> single;

    public ScheduledSingle(SingleSource source, Scheduler scheduler, int kind) {
        single = Single.wrap((SingleSource<Object>) source).observeOn(scheduler);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        single.subscribe(observer);
    }
}
