/*
 * Queues a one-off background upload run by UploadWorker once the network is connected and storage
 * is not low. The worker receives the file path, name, duration, mid value, upload info and a
 * delete flag. Before enqueuing, it sets the upload status in LocalDataStore to 0 and stores the
 * local video path.
 */
package work;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.storage.LocalDataStore;

import com.mobile.kadian.App;
import com.mobile.kadian.ui.viewmodel.UploadWorker;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public abstract class FileUploadScheduler {
    public static final void enqueueFileUpload(String filePath, String fileName, String uploadInfo, long fileDuration, int fileMid, boolean needDelete) {
        // Null strings throw here; there is no catch, so any failure while building or enqueuing
        // propagates to the caller.
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        Data workData = new Data.Builder()
                .putString("file_path", filePath)
                .putString("file_name", fileName)
                .putLong("file_duration", fileDuration)
                .putInt("file_mid", fileMid)
                .putString("upload_info", uploadInfo)
                .putBoolean("file_need_delete", needDelete)
                .build();
        Intrinsics.checkNotNullExpressionValue(workData, "Builder()\n        .putSt\u2026dDelete)\n        .build()");
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresStorageNotLow(true)
                .build();
        Intrinsics.checkNotNullExpressionValue(constraints, "Builder()\n        .setRe\u2026ow(true)\n        .build()");
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadWorker.class)
                .setInputData(workData)
                .setConstraints(constraints)
                .addTag("fileUploadWork")
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .build();
        Intrinsics.checkNotNullExpressionValue(request, "OneTimeWorkRequestBuilde\u2026       )\n        .build()");
        OneTimeWorkRequest workRequest = request;
        LocalDataStore localDataStore = LocalDataStore.instance;
        localDataStore.setDiyUploadStatus(0);
        localDataStore.setDiyLocalVideo(filePath);
        WorkManager.getInstance(App.Companion.getAppContext())
                .enqueueUniqueWork("fileUploadWork", ExistingWorkPolicy.REPLACE, workRequest);
    }
}
