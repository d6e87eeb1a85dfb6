/*
 * Runs named delayed or repeating callbacks on the Android main thread using RxJava. schedule()
 * cancels any task with the same name and starts a timer or an interval. It records the task's
 * Disposable both in a name map and in a shared CompositeDisposable, and cancelTask() removes it
 * from both.
 */
package app.files;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TimeoutScheduler {
    private static TimeoutScheduler instance = null;

    /**
     * Maps each task name to its Disposable; the map is static, so all instances share it.
     */
    private static HashMap pendingTasks = new HashMap();

    protected CompositeDisposable disposables;

    public static TimeoutScheduler getInstance() {
        if (instance == null) {
            instance = new TimeoutScheduler();
        }

        return instance;
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        this.disposables.add(disposable);
    }

    public void cancelTask(String taskName) {
        if (!pendingTasks.containsKey(taskName)) return;

        // Removing the task from the CompositeDisposable also disposes it, which stops a pending
        // timer or interval.
        Disposable task = (Disposable) pendingTasks.remove(taskName);

        if (disposables == null)
            return;

        if (task != null)
            disposables.remove(task);
    }

    /**
     * With interval true the listener fires every delayMs, first after one delay; for example, 500
     * gives calls at 500, 1000 and 1500 ms until cancelled. Otherwise it fires once after delayMs.
     */
    public void schedule(String taskName, int delayMs, final TimeoutListener handler, boolean interval) {
        // Cancels any task of the same name first, so only one runs per name.
        cancelTask(taskName);
        Disposable task;
        if (interval) {
            task = Observable
                    .interval(delayMs, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread( ))
                    .subscribe(
                            t -> onIntervalTick(handler, t),
                            TimeoutScheduler::onIntervalError
                    );
        } else {
            task = Observable
                    .timer(delayMs, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            timer -> onTimeoutFired(handler, timer),
                            TimeoutScheduler::onTimeoutError
                    );
        }

        addDisposable(task);

        pendingTasks.put(taskName, task);
    }

    private static void onTimeoutFired(final TimeoutListener handler, final Long x) {
        handler.onTimeout();
    }

    private static void onIntervalTick (final TimeoutListener handler, final Long x) {
        handler.onTimeout();
    }

    /**
     * Errors are dropped; the stream ends without calling the listener.
     */
    private static void onTimeoutError (Throwable x) {

    }

    private static void onIntervalError (Throwable x) {

    }

    public interface TimeoutListener {
        public void onTimeout();
    }
}
