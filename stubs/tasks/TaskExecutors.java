// Stands for play-services-tasks' TaskExecutors, typed with the main-thread executor's class.
package tasks;

import executors.MainThreadExecutor;

public final class TaskExecutors {
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();

    private TaskExecutors() {}
}
