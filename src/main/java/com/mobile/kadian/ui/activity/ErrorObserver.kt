/*
 * Function adapter that passes an ApiException2's error message to the result activity's
 * showError.
 */
package com.mobile.kadian.ui.activity

import net.gardanex.ApiException2

internal class ErrorObserver(
    private val activity: AiFaceResultActivity
) : (ApiException2) -> Unit {
    fun showErrorResult(it: ApiException2) {
        this.activity.showError(it.getErrorMessage())
    }

    override fun invoke(it: ApiException2) {
        showErrorResult(it)
    }
}
