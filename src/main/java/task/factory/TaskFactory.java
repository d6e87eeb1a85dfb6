package task.factory;

import app.schedule.DefaultSchedulerTransformer;

public final class TaskFactory {
    public static final TaskFactory INSTANCE = new TaskFactory();

    private TaskFactory() { }

    /**
     * Returns a new transformer on every call; nothing is shared.
     */
    public final DefaultSchedulerTransformer create() {
        return new DefaultSchedulerTransformer();
    }
}
