// Stands for play-services-tasks' main-thread executor (TaskExecutors.MAIN_THREAD's class): runs
// each task on the main looper through the served TaskExecutors.MAIN_THREAD.
package executors;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        TaskExecutors.MAIN_THREAD.execute(command);
    }
}
