/*
 * getCacheDataSourceFactory is the only way in. It builds a new factory on every call but always
 * points it at the single cache that getCache makes on first use, so all players share one folder
 * and one size limit.
 */
package cache;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * One on-disk ExoPlayer cache for streamed videos (cacheDir/video_cache, least recently used
 * entries evicted past 512 MB). SimpleCache allows one instance per folder, so it is built once
 * and shared; each caller gets a CacheDataSource.Factory that reads through it and falls back to
 * the network when the cache fails.
 */
public final class VideoCacheManager {
    public static final VideoCacheManager INSTANCE = new VideoCacheManager();
    /**
     * 512 × 1024 × 1024 = 536,870,912 bytes.
     */
    private static final long MAX_CACHE_BYTES = 512L * 1024 * 1024;

    private SimpleCache cache;

    private VideoCacheManager() {
    }

    /**
     * synchronized so two threads asking at once cannot each build a SimpleCache on the same
     * folder; only the first caller's context is used.
     */
    private synchronized SimpleCache getCache(Context context) {
        if (cache == null) {
            cache = new SimpleCache(new File(context.getCacheDir(), "video_cache"),
                    new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), new StandaloneDatabaseProvider(context));
        }
        return cache;
    }

    public CacheDataSource.Factory getCacheDataSourceFactory(Context context) {
        // Upstream is a DefaultDataSource, so cache misses are read from the URI's own source,
        // network or local.
        return new CacheDataSource.Factory()
                .setCache(getCache(context))
                .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
}
