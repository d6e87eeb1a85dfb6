package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.db.room.DbManager
import com.mobile.kadian.db.room.dao.TemplateUnlockDao

/**
 * Fetches the DAO from DbManager.db on every call rather than caching it.
 */
private object TemplateUnlockDaoProvider : () -> TemplateUnlockDao {
    override fun invoke(): TemplateUnlockDao {
        return DbManager.db.templateUnlockDao()
    }
}
