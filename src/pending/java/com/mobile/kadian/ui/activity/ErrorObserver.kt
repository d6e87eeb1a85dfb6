package com.mobile.kadian.ui.activity

import errors.AppError

internal class ErrorObserver(
    private val activity: AiFaceResultActivity
) : (AppError) -> Unit {
    /**
     * Only the error's message text reaches the screen.
     */
    fun showErrorResult(it: AppError) {
        this.activity.showError(it.getErrorMessage())
    }

    override fun invoke(it: AppError) {
        showErrorResult(it)
    }
}
