/*
 * Singleton that supplies a new DefaultSchedulerTransformer for Observable.compose on each call;
 * the unchecked cast lets one raw type serve any element type T.
 */
package task.factory;

import app.schedule.DefaultSchedulerTransformer;
import io.reactivex.rxjava3.core.ObservableTransformer;

public final class TaskFactory {
    public static final TaskFactory INSTANCE = new TaskFactory();

    private TaskFactory() { }

    @SuppressWarnings("unchecked")
    public final <T> ObservableTransformer<T, T> create() {
        return new DefaultSchedulerTransformer();
    }
}
