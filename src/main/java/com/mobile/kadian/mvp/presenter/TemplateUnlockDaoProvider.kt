package com.mobile.kadian.mvp.presenter

import app.database2.FaceDatabase
import app.db.local.LocalDaoProvider

/**
 * Fetches the DAO from FaceDatabase.getDatabase() on every call rather than caching it.
 */
private object TemplateUnlockDaoProvider : () -> LocalDaoProvider {
    override fun invoke(): LocalDaoProvider {
        return FaceDatabase.getDatabase().templateUnlockDao()
    }
}
