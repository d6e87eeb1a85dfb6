/*
 * Kotlin's by-delegation calls getValue and setValue here, and each call is handed to one of two
 * functions built in KvDelegates, which hold the store access and the casts.
 */
package app.storage;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * One persisted property of a key-value store: the key is the property name; the reader gets the
 * key and returns the stored value, the writer gets a Pair of (key, value).
 */
public final class KvDelegate {
    private final Function1<Object, Object> reader;
    private final Function1<Object, Object> writer;

    public KvDelegate(Function1<Object, Object> reader, Function1<Object, Object> writer) {
        this.reader = reader;
        this.writer = writer;
    }

    /**
     * thisRef is not used, so only the property name picks the key.
     */
    public Object getValue(Object thisRef, KProperty<?> property) {
        return reader.invoke(property.getName());
    }

    public void setValue(Object thisRef, KProperty<?> property, Object value) {
        writer.invoke(new Pair<>(property.getName(), value));
    }
}
