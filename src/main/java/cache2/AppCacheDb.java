/*
 * Cache store keyed by the app's package name, passing 1 to CacheStore.
 */
package cache2;

import android.content.Context;

import storage.CacheStore;

public class AppCacheDb extends CacheStore {


    public AppCacheDb(Context c) {
        super(c, c.getPackageName(), 1);
    }
}
