/*
 * Builds a one-time CreateTaskWorker request from three strings, records the task status and video
 * in LocalDataStore, then enqueues the request as unique work. isWorkRunning lets callers check
 * for a running job first.
 */
package work;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.storage.LocalDataStore;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.kadian.App;
import com.mobile.kadian.http.bean.DiyTemplateBean;
import com.mobile.kadian.ui.viewmodel.CreateTaskWorker;

/**
 * Starts the DIY create-task job (CreateTaskWorker, unique work "fileCreateTaskWork", which
 * FrDiySwapRecord observes).
 */
public abstract class TaskWorkHelper {

    /**
     * Used both as the unique work name and as the request tag.
     */
    public static final String CREATE_TASK_WORK = "fileCreateTaskWork";

    public static boolean isWorkRunning(String uniqueWorkName) {
        return WorkStatusChecker.isWorkRunning(uniqueWorkName);
    }

    /**
     * @param templateInfo  the DIY template as JSON
     * @param faceImagePath the chosen face image
     * @param outputDirPath where the worker writes the split results
     */
    public static void startCreateTaskWork(String templateInfo, String faceImagePath, String outputDirPath) {
        // The worker gets its inputs under these three keys, and it must read the same keys.
        Data data = new Data.Builder()
                .putString("diy_template_info", templateInfo)
                .putString("file_face_path", faceImagePath)
                .putString("file_output_dir_path", outputDirPath)
                .build();
        // The job waits in the queue until the device has a connected network.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CreateTaskWorker.class)
                .setInputData(data)
                .setConstraints(constraints)
                .addTag(CREATE_TASK_WORK)
                .build();
        // Written before enqueueing, as FileUploadScheduler does for uploads: FrDiySwapRecord
        // observes "fileCreateTaskWork" only while the status is not -1, and shows this video.
        DiyTemplateBean template = GsonUtils.fromJson(templateInfo, DiyTemplateBean.class);
        // A null or empty local path falls back to the template link: a localPath of "" stores
        // getLink().
        String localPath = template.getLocalPath();
        // Each start stores 0, replacing any earlier status.
        LocalDataStore.instance.setDiyCreateTaskStatus(0);
        LocalDataStore.instance.setDiyCreateTaskVideo(localPath == null || localPath.isEmpty() ? template.getLink() : localPath);
        // KEEP: a job already running goes on; callers check isWorkRunning first.
        WorkManager.getInstance(App.getInstance())
                .enqueueUniqueWork(CREATE_TASK_WORK, ExistingWorkPolicy.KEEP, request);
    }
}
