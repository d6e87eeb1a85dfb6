/*
 * Calls the service's deleteModelSuspend for the given model id and returns its result.
 */
package com.mobile.kadian.ui.viewmodel

import app.network.ServiceHolder

suspend fun fetchTemplatesCoroutine(modelId: Int) =
    ServiceHolder
        .getDefaultService()
        .deleteModelSuspend(modelId)
