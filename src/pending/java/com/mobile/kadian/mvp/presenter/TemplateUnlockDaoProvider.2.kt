package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.db.room.DbManager
import com.mobile.kadian.db.room.dao.TemplateUnlockDao

internal object TemplateUnlockDaoProvider : () -> TemplateUnlockDao {
    override fun invoke(): TemplateUnlockDao {
        // Fetches the DAO from DbManager.db on every call; nothing is cached.
        return DbManager.db.templateUnlockDao()
    }
}
