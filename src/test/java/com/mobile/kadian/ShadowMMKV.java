/*
 * Replaces MMKV's native methods with maps. Each mmap id gets a numeric handle on first open, each
 * handle gets one concurrent map of values, and the Java MMKV object passes that handle into every
 * encode and decode. Values are stored as boxed objects with no type recorded, and expiry and
 * process mode are ignored. Data lasts only for the JVM run and reset empties it between tests.
 */
package com.mobile.kadian;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host stand-in for MMKV's native engine (libmmkv.so is built for Android and can't load on the
 * test JVM): MMKV's own Java code runs, its native store is one in-memory map per mmap id.
 * Registered for every test in src/test/resources/robolectric.properties; App.onCreate initialises MMKV.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Maps mmap id to handle; once given, a handle is never removed.
     */
    private static final Map<String, Long> handles = new ConcurrentHashMap<>();
    /**
     * Maps a handle to that id's store, keyed by MMKV key and holding boxed values.
     */
    private static final Map<Long, Map<String, Object>> stores = new ConcurrentHashMap<>();

    /** Empties every store between tests; handles stay valid, as stores opened by app singletons outlive a test. */
    @Resetter
    public static void reset() {
        for (Map<String, Object> store : stores.values()) store.clear();
    }

    /**
     * computeIfAbsent returns the existing handle for a known id. New ids are numbered from 1 in
     * order of first open, so the first id opened gets 1 and the second gets 2.
     */
    private static long open(String mmapID) {
        return handles.computeIfAbsent(mmapID, id -> {
            long handle = handles.size() + 1L;
            // The store is registered inside the same call, so every handle handed out already has
            // its map.
            stores.put(handle, new ConcurrentHashMap<>());
            return handle;
        });
    }

    /**
     * A handle that open never returned yields null.
     */
    private static Map<String, Object> store(long handle) {
        return stores.get(handle);
    }

    /**
     * ConcurrentHashMap rejects null keys, so a null key returns def without a lookup, as does an
     * absent key. The cast is unchecked, so a type mismatch fails at the caller: encodeInt("k", 5)
     * followed by decodeBool("k", false) throws ClassCastException on unboxing.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T def) {
        Object v = key == null ? null : store(handle).get(key);
        return v == null ? def : (T) v;
    }

    /**
     * A null key is refused with false. ConcurrentHashMap rejects null values, so a null value
     * removes the key instead, which makes encodeString(h, k, null) delete k.
     */
    private static boolean put(long handle, String key, Object value) {
        if (key == null) return false;
        if (value == null) store(handle).remove(key); else store(handle).put(key, value);
        return true;
    }

    /**
     * Native setup and logging need nothing here.
     */
    @Implementation protected static void jniInitialize(String rootDir, String cacheDir, int logLevel, boolean logReDirecting) { }
    @Implementation protected static void setLogLevel(int level) { }
    @Implementation protected static void setCallbackHandler(boolean logReDirecting, boolean hasCallback) { }
    /**
     * Every open routes by id alone; mode, cryptKey, rootPath and size are ignored, so an
     * encrypted open and a plain open of one id share a store.
     */
    @Implementation protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) { return open(mmapID); }
    @Implementation protected static long getMMKVWithIDAndSize(String mmapID, int size, int mode, String cryptKey) { return open(mmapID); }
    @Implementation protected static long getDefaultMMKV(int mode, String cryptKey) { return open("mmkv.default"); }
    @Implementation protected static boolean checkProcessMode(long handle) { return true; }
    /**
     * The MMKV instance this shadow backs; its nativeHandle field holds the handle returned by
     * open.
     */
    @RealObject private MMKV real;

    private long handle() {
        return ReflectionHelpers.<Long>getField(real, "nativeHandle");
    }

    /**
     * Reverse lookup over all ids; returns null when no id maps to this handle.
     */
    @Implementation protected String mmapID() {
        for (Map.Entry<String, Long> e : handles.entrySet()) if (e.getValue() == handle()) return e.getKey();
        return null;
    }
    /**
     * Clears only this instance's store; other ids keep their values.
     */
    @Implementation protected void clearAll() { store(handle()).clear(); }
    @Implementation protected void removeValuesForKeys(String[] keys) { for (String k : keys) store(handle()).remove(k); }

    @Implementation protected boolean encodeBool(long h, String k, boolean v) { return put(h, k, v); }
    /**
     * The _2 variants ignore expire, so values never expire; filterExpire is ignored below for the
     * same reason.
     */
    @Implementation protected boolean encodeBool_2(long h, String k, boolean v, int expire) { return put(h, k, v); }
    @Implementation protected boolean decodeBool(long h, String k, boolean def) { return get(h, k, def); }
    @Implementation protected boolean encodeInt(long h, String k, int v) { return put(h, k, v); }
    @Implementation protected boolean encodeInt_2(long h, String k, int v, int expire) { return put(h, k, v); }
    @Implementation protected int decodeInt(long h, String k, int def) { return get(h, k, def); }
    @Implementation protected boolean encodeLong(long h, String k, long v) { return put(h, k, v); }
    @Implementation protected boolean encodeLong_2(long h, String k, long v, int expire) { return put(h, k, v); }
    @Implementation protected long decodeLong(long h, String k, long def) { return get(h, k, def); }
    @Implementation protected boolean encodeFloat(long h, String k, float v) { return put(h, k, v); }
    @Implementation protected boolean encodeFloat_2(long h, String k, float v, int expire) { return put(h, k, v); }
    @Implementation protected float decodeFloat(long h, String k, float def) { return get(h, k, def); }
    @Implementation protected boolean encodeDouble(long h, String k, double v) { return put(h, k, v); }
    @Implementation protected boolean encodeDouble_2(long h, String k, double v, int expire) { return put(h, k, v); }
    @Implementation protected double decodeDouble(long h, String k, double def) { return get(h, k, def); }
    @Implementation protected boolean encodeString(long h, String k, String v) { return put(h, k, v); }
    @Implementation protected boolean encodeString_2(long h, String k, String v, int expire) { return put(h, k, v); }
    @Implementation protected String decodeString(long h, String k, String def) { return get(h, k, def); }
    /**
     * Arrays are cloned on the way in and on the way out, so later changes to the caller's array
     * do not reach the store.
     */
    @Implementation protected boolean encodeSet(long h, String k, String[] v) { return put(h, k, v == null ? null : v.clone()); }
    @Implementation protected boolean encodeSet_2(long h, String k, String[] v, int expire) { return encodeSet(h, k, v); }
    @Implementation protected String[] decodeStringSet(long h, String k) { String[] v = get(h, k, null); return v == null ? null : v.clone(); }
    @Implementation protected boolean encodeBytes(long h, String k, byte[] v) { return put(h, k, v == null ? null : v.clone()); }
    @Implementation protected boolean encodeBytes_2(long h, String k, byte[] v, int expire) { return encodeBytes(h, k, v); }
    @Implementation protected byte[] decodeBytes(long h, String k) { byte[] v = get(h, k, null); return v == null ? null : v.clone(); }
    /**
     * ConcurrentHashMap rejects null keys, so a null key is reported absent before the lookup.
     */
    @Implementation protected boolean containsKey(long h, String k) { return k != null && store(h).containsKey(k); }
    /**
     * Key order follows the ConcurrentHashMap, not insertion order.
     */
    @Implementation protected String[] allKeys(long h, boolean filterExpire) { return store(h).keySet().toArray(new String[0]); }
    @Implementation protected long count(long h, boolean filterExpire) { return store(h).size(); }
    @Implementation protected void removeValueForKey(long h, String k) { if (k != null) store(h).remove(k); }
    /**
     * There is nothing to flush, because values live only in memory.
     */
    @Implementation protected void sync(boolean sync) { }
}
