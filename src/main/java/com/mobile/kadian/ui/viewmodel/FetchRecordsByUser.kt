/*
 * Loads the AI photo records stored for the current user id.
 */
package com.mobile.kadian.ui.viewmodel

import app.core.UserSession

suspend fun fetchRecordsByUser(model: QuickAiPhotoViewModel) =
    model.aiPhotoRecordDao.getRecordsByUser(UserSession.getUserIdOrZero().toInt())
