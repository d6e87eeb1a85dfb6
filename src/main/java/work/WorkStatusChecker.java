/*
 * Queries WorkManager synchronously and reports whether any job under a unique name has not
 * finished.
 */
package work;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.mobile.kadian.App;

import java.util.List;

/**
 * Tells whether a unique WorkManager job (e.g. "fileUploadWork") is still queued or running.
 */
public abstract class WorkStatusChecker {

    /**
     * True while a job of the unique work name is enqueued, running or blocked. A failed lookup
     * counts as not running.
     */
    public static boolean isWorkRunning(String uniqueWorkName) {
        try {
            // get() blocks the calling thread until WorkManager answers.
            List<WorkInfo> infos = WorkManager.getInstance(App.getInstance())
                    .getWorkInfosForUniqueWork(uniqueWorkName).get();
            for (WorkInfo info : infos) {
                // One unfinished job is enough to return true; an empty list falls through to
                // false.
                if (!info.getState().isFinished()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
