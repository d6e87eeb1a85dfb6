/*
 * Cache store named "draft", passing 1 to the CacheStore constructor.
 */
package cache2;

import android.content.Context;

import storage.CacheStore;

public class DraftCacheDb extends CacheStore {


    public DraftCacheDb(Context c) {
        super(c, "draft", 1);
    }
}
