/*
 * Factory for the presenter's lazy unlock DAO. Kotlin's lazy calls invoke once, on the first
 * getTemplateUnlockDao, which gets FaceDatabase and returns its templateUnlockDao.
 */
package aiface;

import app.database2.FaceDatabase;
import app.db.local.LocalDaoProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class TemplateUnlockDaoProvider extends Lambda implements Function0 {
    public static final TemplateUnlockDaoProvider INSTANCE = new TemplateUnlockDaoProvider();

    TemplateUnlockDaoProvider() {
        super(0);
    }

    @Override
    public final LocalDaoProvider invoke() {
        return FaceDatabase.getDatabase().templateUnlockDao();
    }
}
