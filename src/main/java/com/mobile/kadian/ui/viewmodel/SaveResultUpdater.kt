package com.mobile.kadian.ui.viewmodel

import com.mobile.kadian.bean.HttpResult
import kotlin.jvm.internal.Ref

/**
 * Attaches the collected save results to the HTTP result. The status is "1" when every save
 * succeeded. Otherwise it is "0", and each failure is printed. Call this after saveImagesCoroutine
 * has filled both results and success.
 */
suspend fun saveResultUpdater(
    result: HttpResult<List<QuickAiPhotoViewModel.SaveResult>>,
    results: MutableList<QuickAiPhotoViewModel.SaveResult>,
    success: Ref.BooleanRef
) {
    result.result = results
    if (success.element) {
        result.status = "1"
    } else {
        // Only failed entries are printed, each with the error message captured when its save
        // threw.
        results.filter { !it.isSuccess }.forEach { failed ->
            println("Failed to save image '${failed.name}': ${failed.errorMessage}")
        }
        result.status = "0"
    }
}
