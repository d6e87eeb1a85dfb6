/*
 * Predicate that is true only for AIFaceRunningException, which keeps RetryOnRunningTransformer
 * polling while a task is still running.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Predicate

internal object RunningFaceFilter : Predicate<Throwable> {
    override fun test(throwable: Throwable): Boolean {
        return throwable is AIFaceSwappingTemplatePreviewPresenter.AIFaceRunningException
    }
}
