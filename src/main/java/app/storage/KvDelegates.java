/*
 * Builds KvDelegate objects for String, int and boolean values: the reader calls the matching
 * decode method with the default, and the writer calls encode with the key and the cast value.
 * store.getKv() is called on every read and write, so each access uses whatever MMKV instance the
 * store returns at that moment.
 */
package app.storage;

import kotlin.Pair;

/**
 * Delegates for plain values of a store's MMKV file. stringDelegate reads null until a value is
 * written.
 */
public final class KvDelegates {
    private KvDelegates() {
    }

    public static KvDelegate stringDelegate(KeyValueStore store) {
        return stringDelegateWithDefault(store, null);
    }

    public static KvDelegate stringDelegateWithDefault(KeyValueStore store, String def) {
        return new KvDelegate(
                key -> store.getKv().decodeString((String) key, def),
                pair -> store.getKv().encode((String) ((Pair) pair).getFirst(), (String) ((Pair) pair).getSecond()));
    }

    /**
     * def is what a read returns while the key has no stored value.
     */
    public static KvDelegate intDelegate(KeyValueStore store, int def) {
        return new KvDelegate(
                key -> store.getKv().decodeInt((String) key, def),
                pair -> store.getKv().encode((String) ((Pair) pair).getFirst(), (Integer) ((Pair) pair).getSecond()));
    }

    public static KvDelegate booleanDelegate(KeyValueStore store, boolean def) {
        return new KvDelegate(
                key -> store.getKv().decodeBool((String) key, def),
                pair -> store.getKv().encode((String) ((Pair) pair).getFirst(), (Boolean) ((Pair) pair).getSecond()));
    }
}
