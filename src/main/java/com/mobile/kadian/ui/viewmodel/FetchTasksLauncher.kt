/*
 * Runs the getTenfaceCountSuspend request through DataStateHandler, and its result is not
 * returned.
 */
package com.mobile.kadian.ui.viewmodel

import app.helper.DataStateHandler
import app.network.ServiceHolder

suspend fun fetchTasksLauncher(category: Int,gender: Int){
    DataStateHandler.executeRequest {
        ServiceHolder.getDefaultService().getTenfaceCountSuspend(category,gender,3)
    }
}
