/*
 * Delegates to WorkStatusChecker.isWorkRunning and returns at once; nothing here waits for the
 * job.
 */
package work;

/**
 * Checked before a new DIY save is queued: a save job of the same unique name that is still
 * pending blocks the new one.
 */
public abstract class WorkWaiter {

    /** True when the unique work (e.g. "fileSaveTaskWork") is still queued or running. */
    public static boolean awaitWork(String uniqueWorkName) {
        return WorkStatusChecker.isWorkRunning(uniqueWorkName);
    }
}
