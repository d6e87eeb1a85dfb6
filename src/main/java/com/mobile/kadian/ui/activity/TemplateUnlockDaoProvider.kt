/*
 * A Function0 supplier that fetches the template-unlock DAO from FaceDatabase.getDatabase() on
 * each invoke.
 */
package com.mobile.kadian.ui.activity

import app.db.local.LocalDaoProvider
import app.database2.FaceDatabase
import kotlin.jvm.functions.Function0

internal object TemplateUnlockDaoProvider : Function0<LocalDaoProvider> {
    override fun invoke(): LocalDaoProvider {
        return FaceDatabase.getDatabase().templateUnlockDao()
    }
}
