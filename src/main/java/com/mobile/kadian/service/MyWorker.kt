/*
 * WorkManager worker whose doWork reports success at once, doing no work and keeping no state.
 */
package com.mobile.kadian.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    companion object{
        private val TAG = "MyWorker"
    }
    override fun doWork(): Result {
        return Result.success()
    }
}
