/*
 * Cache store named "user", passing 1 to the CacheStore constructor.
 */
package cache2;

import android.content.Context;

import storage.CacheStore;

public class UserCacheDb extends CacheStore {


    public UserCacheDb(Context c) {
        super(c, "user", 1);
    }
}
