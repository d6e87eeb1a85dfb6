/*
 * Gives each subclass its own MMKV store, opened by mmap ID on the first getKv call and then
 * reused through a synchronized Kotlin lazy.
 */
package app.storage;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseKvStore implements KeyValueStore {
    private final String mmapID;
    private final Lazy<MMKV> kvLazy;

    public BaseKvStore(String mmID) {
        this.mmapID = mmID;
        this.kvLazy = LazyKt.lazy(() -> MMKV.mmkvWithID(getMmapID()));
    }

    @Override
    public MMKV getKv() {
        return kvLazy.getValue();
    }

    public String getMmapID() {
        return mmapID;
    }
}
