package com.mobile.kadian.ui.viewmodel

import android.content.Context
import app.files.ImageSaver
import app.files.TemplateHelper
import com.blankj.utilcode.util.ImageUtils
import kotlin.jvm.internal.Ref

/**
 * Saves each image under a freshly generated random id and records one SaveResult per URL, in
 * input order. The success flag is only ever set to false here, so the caller must start it as
 * true. The results and the flag are then read by saveResultUpdater.
 */
suspend fun saveImagesCoroutine(
    images: ArrayList<String>,
    context: Context,
    results: MutableList<QuickAiPhotoViewModel.SaveResult>,
    success: Ref.BooleanRef
) {
    images.forEach { url ->
        try {
            val imageBitmap = ImageUtils.getBitmap(url)
            val randomId = TemplateHelper.generateRandomId()
            ImageSaver.instance.saveBitmap(context, imageBitmap, randomId)
            results.add(QuickAiPhotoViewModel.SaveResult(url, true, null))
        } catch (e: Exception) {
            success.element = false
            results.add(QuickAiPhotoViewModel.SaveResult(url, false, e.message ?: "Unknown error"))
        }
    }
}
