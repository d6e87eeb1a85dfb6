/*
 * Turns an elapsed tick count into a view progress value that is eased by the presenter's
 * interpolator and capped at 90.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer
import kotlin.math.min

class AIArtRelationPresenterStartTimer<T>(
    private val maxSecond: Int,
    private val presenter: AIArtRelationPresenter
) : Consumer<T> {
    override fun accept(t: T) {
        accept((t as Number).toLong())
    }

    fun accept(t: Long) {
        // With maxSecond 30, t = 15 gives 0.5, and any t from 30 up clamps to 1, so progress never
        // goes past 90.
        val i = min(t * 1f / maxSecond, 1f)
        val progress = (90 * presenter.interpolator.getInterpolation(i)).toInt()
        if (presenter.isAttach) {
            presenter.view?.changeProgress(progress)
        }
    }
}
