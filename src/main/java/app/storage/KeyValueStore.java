/*
 * Exposes the MMKV handle that a store reads and writes through.
 */
package app.storage;

import com.tencent.mmkv.MMKV;

/**
 * 键值对存储接口
 * 通用kv存储：统一的底层支持
 */
public interface KeyValueStore {
     MMKV getKv();
}
