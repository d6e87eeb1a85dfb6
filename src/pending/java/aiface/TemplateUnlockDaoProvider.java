package aiface;

import app.database2.FaceDatabase;
import app.db.local.LocalDaoProvider;

import mp.a_2;

import np.v;

final class TemplateUnlockDaoProvider extends v implements a_2 {
    public static final TemplateUnlockDaoProvider INSTANCE = new TemplateUnlockDaoProvider();

    TemplateUnlockDaoProvider() {
        super(0);
    }

    /**
     * Returns the unlock DAO from the shared FaceDatabase; the presenter reaches it through
     * templateUnlockDaoLazy.
     */
    @Override
    public final LocalDaoProvider invoke() {
        return FaceDatabase.INSTANCE.getDatabase().templateUnlockDao();
    }
}
