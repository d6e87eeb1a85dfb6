/*
 * Eagerly built singleton that opens the app-wide, per-user and draft cache stores together. All
 * three share App.instance as their Context.
 */
package cache2;

import com.mobile.kadian.App;

public class CacheManager {

    /**
     * Created during class initialisation, so App.instance must already be set when CacheManager
     * is first touched.
     */
    public static final CacheManager instance = new CacheManager();
    private AppCacheDb appCache;
    private UserCacheDb userCache;
    private DraftCacheDb draftCache;

    private CacheManager() {
        appCache = new AppCacheDb(App.instance);
        userCache = new UserCacheDb(App.instance);
        draftCache = new DraftCacheDb(App.instance);
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public AppCacheDb getAppCache() {
        return appCache;
    }

    public UserCacheDb getUserCache() {
        return userCache;
    }

}
