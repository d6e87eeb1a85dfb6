package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer

/** Error handler that ignores the failure. */
object IgnoreErrorConsumer : Consumer<Throwable> {
    /**
     * The failure is discarded; the stream ends and no callback reaches the view.
     */
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(it: Throwable) {
    }
}
