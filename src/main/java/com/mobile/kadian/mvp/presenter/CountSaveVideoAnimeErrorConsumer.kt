/*
 * Logs the message of a failed countSaveVideoAnime statistics request under aiface_stat, and
 * nothing else.
 */
package com.mobile.kadian.mvp.presenter

import android.util.Log

import io.reactivex.rxjava3.functions.Consumer

internal object CountSaveVideoAnimeErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.e("aiface_stat", "AI模板统计=保存失败:" + throwable.message)
    }
}
