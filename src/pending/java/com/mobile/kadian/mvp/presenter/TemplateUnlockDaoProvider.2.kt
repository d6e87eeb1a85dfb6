/*
 * A no-argument function object, so it can be passed wherever a () -> LocalDaoProvider is
 * expected.
 */
package com.mobile.kadian.mvp.presenter

import app.database2.FaceDatabase
import app.db.local.LocalDaoProvider

internal object TemplateUnlockDaoProvider : () -> LocalDaoProvider {
    override fun invoke(): LocalDaoProvider {
        // Fetches the DAO from FaceDatabase.getDatabase() on every call; nothing is cached.
        return FaceDatabase.getDatabase().templateUnlockDao()
    }
}
