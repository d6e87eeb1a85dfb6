/*
 * Runs Task2 jobs on a shared executor and makes tasks that share a thread tag run one at a time
 * in submission order. enqueue lists keyed or tagged tasks in pendingTasks and schedules a tagged
 * task only if no queued task with that tag is listed; otherwise the task waits in the list. When
 * a task finishes, finish removes it and enqueues the earliest listed task with the same tag. All
 * list access happens under the TaskExecutor class lock.
 */
package app.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskExecutor {

    public static final Executor defaultExecutor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    private static final ThreadLocal currentTag = new ThreadLocal();
    private static Executor executor = defaultExecutor;
    /**
     * Keyed or tagged tasks that are waiting or running, kept in enqueue order.
     */
    private static final List pendingTasks = new ArrayList();

    public abstract static class Task2 implements Runnable {
        /**
         * Set once schedule2 has been called for this task; isTagPending counts only such tasks as
         * occupying their tag.
         */
        private boolean queued;
        private long delayMs;
        private long deadlineMs;
        private AtomicBoolean ranOnce = new AtomicBoolean();
        private String key;
        private String threadTag;
        private Future future;

        public abstract void doWork();

        /**
         * An empty key or threadTag leaves that field null, which means untracked or untagged. A
         * delay of zero or less leaves delayMs and deadlineMs at 0, so the task is submitted
         * without a delay.
         */
        public Task2(String key, long delayMs, String threadTag) {
            if (!"".equals(key)) {
                this.key = key;
            }
            if (delayMs > 0) {
                this.delayMs = delayMs;
                this.deadlineMs = System.currentTimeMillis() + delayMs;
            }
            if (!"".equals(threadTag)) {
                this.threadTag = threadTag;
            }
        }

        // Removes this task from the pending list and starts the next task waiting on the same tag
        private void finish() {
            if (this.key != null || this.threadTag != null) {
                getCurrentTagHolder().set(null);
                synchronized (TaskExecutor.class) {
                    getPendingTasks().remove(this);
                    if (this.threadTag != null) {
                        Task2 nextTask = takePendingTask(this.threadTag);
                        if (nextTask != null) {
                            if (nextTask.delayMs != 0) {
                                // The deadline was fixed at construction, so the time already
                                // spent waiting counts. Example: a task created at time 0 with a
                                // 500 ms delay and released at 300 ms is scheduled 200 ms later;
                                // if released at 800 ms, it runs at once.
                                nextTask.delayMs = Math.max(0, nextTask.deadlineMs - System.currentTimeMillis());
                            }
                            TaskExecutor.enqueue(nextTask);
                        }
                    }
                }
            }
        }

        @Override 
        public void run() {
            if (this.ranOnce.getAndSet(true)) {
                return;
            }
            try {
                TaskExecutor.getCurrentTagHolder().set(this.threadTag);
                doWork();
            } finally {
                // The finally block hands the tag on even when doWork throws, so later tasks with
                // the same tag are not left waiting.
                finish();
            }
        }
    }

    static ThreadLocal getCurrentTagHolder() {
        return currentTag;
    }

    static List getPendingTasks() {
        return pendingTasks;
    }

    static Task2 takePendingTask(String threadTag) {
        return removePendingTask(threadTag);
    }

    /**
     * A positive delay needs a ScheduledExecutorService and throws IllegalArgumentException
     * otherwise. With no delay the task is submitted to an ExecutorService, or run through execute
     * with a null future returned.
     */
    private static Future schedule2(Runnable task, long delay) {
        Future future = null;
        if (delay > 0) {
            if (executor instanceof ScheduledExecutorService) {
                future = ((ScheduledExecutorService) executor).schedule(task, delay, TimeUnit.MILLISECONDS);
            } else {
                throw new IllegalArgumentException("The executor set does not support scheduling");
            }
        } else if (executor instanceof ExecutorService) {
            future = ((ExecutorService) executor).submit(task);
        } else {
            executor.execute(task);
        }
        return future;
    }

    public static synchronized void enqueue(Task2 task) {
        Future future = null;
        synchronized (TaskExecutor.class) {
            // An untagged task is always scheduled. A tagged one waits while a queued task with
            // the same tag is still listed.
            boolean schedule = task.threadTag == null || !isTagPending(task.threadTag);
            // Tracked tasks are added before scheduling, so a task that starts at once is already
            // listed while it runs and finish() can remove it.
            if (task.key != null || task.threadTag != null) {
                pendingTasks.add(task);
            }
            if (schedule) {
                future = schedule2(task, task.delayMs);
                task.queued = true;
            }
            if (task.key != null || task.threadTag != null) {
                task.future = future;
            }
        }
    }

    /**
     * Only queued entries count, so waiting tasks with the same tag do not block one another.
     * Callers hold the class lock.
     */
    private static boolean isTagPending(String tag) {
        Iterator it = pendingTasks.iterator();
        while (it.hasNext()) {
            Task2 task = (Task2) it.next();
            if (task.queued && tag.equals(task.threadTag)) {
                return true;
            }
        }
        return false;
    }

    private static Task2 removePendingTask(String tag) {
        int size = pendingTasks.size();
        for (int i = 0; i < size; i++) {
            if (tag.equals(((Task2) pendingTasks.get(i)).threadTag)) {
                return (Task2) pendingTasks.remove(i);
            }
        }
        return null;
    }
}
