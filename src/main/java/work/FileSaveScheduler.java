/*
 * Queues a one-off background job that runs DownloadMergeWorker on a template record serialized to
 * JSON, together with an output directory, once the network is connected and storage is not low.
 * Before enqueuing, it writes three values to LocalDataStore: a status of 0, a flag built from the
 * record id and creation time, and the record's first resource link.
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
import com.mobile.kadian.http.bean.DiyTemplateRecordBean;
import com.mobile.kadian.ui.viewmodel.DownloadMergeWorker;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public abstract class FileSaveScheduler {
    public static final void enqueueFileSave(DiyTemplateRecordBean diyTemplateRecordBean, String fileOutputDirPath) {
        // Null arguments throw here, before the try, so they reach the caller.
        Intrinsics.checkNotNullParameter(diyTemplateRecordBean, "diyTemplateRecordBean");
        Intrinsics.checkNotNullParameter(fileOutputDirPath, "fileOutputDirPath");
        try {
            Data workerData = new Data.Builder()
                    .putString("diy_template_record_info", com.blankj.utilcode.util.GsonUtils.toJson(diyTemplateRecordBean))
                    .putString("file_output_path", fileOutputDirPath)
                    .build();
            Intrinsics.checkNotNullExpressionValue(workerData, "Builder()\n            .p\u2026e}\")\n            .build()");
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresStorageNotLow(true)
                    .build();
            Intrinsics.checkNotNullExpressionValue(constraints, "Builder()\n            .s\u2026rue)\n            .build()");
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadMergeWorker.class)
                    .setInputData(workerData)
                    .setConstraints(constraints)
                    .addTag("fileSaveTaskWork")
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                    .build();
            Intrinsics.checkNotNullExpressionValue(request, "OneTimeWorkRequestBuilde\u2026   )\n            .build()");
            OneTimeWorkRequest workRequest = request;
            LocalDataStore localDataStore = LocalDataStore.instance;
            localDataStore.setDiySaveTaskStatus(0);
            // For id 42 and createtime 1000 the flag is "42_1000".
            localDataStore.setDiySaveCurrentTemplateFlag(diyTemplateRecordBean.getId() + "_" + diyTemplateRecordBean.getCreatetime());
            // If res_link is empty, get(0) throws after the status and flag are already set; the
            // catch only prints the trace, and nothing is enqueued.
            localDataStore.setDiySaveTaskVideo(diyTemplateRecordBean.getRes_link().get(0));
            WorkManager.getInstance(App.Companion.getAppContext())
                    .enqueueUniqueWork("fileSaveTaskWork", ExistingWorkPolicy.REPLACE, workRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
