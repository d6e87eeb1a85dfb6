/*
 * Supplies the AI photo record DAO from the shared FaceDatabase instance.
 */
package com.mobile.kadian.ui.viewmodel

import app.database2.FaceDatabase
import app.db.local.AiPhotoRecordDao

object AiPhotoRecordDaoProvider: () -> AiPhotoRecordDao {
    override fun invoke() = FaceDatabase.getDatabase().aiPhotoRecordDao()
}
