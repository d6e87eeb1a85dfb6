/*
 * Resolves an Intent into a single value: the intent names a ValueReader class under
 * "leb_ipc_processor_name" and carries a Bundle under "leb_ipc_bundle", and that reader extracts
 * the value from the bundle. The singleton's constructor pre-registers the eight built-in readers
 * keyed by their class names; other ValueReader classes are loaded and instantiated on first use,
 * then cached. Every failure path returns null, which callers cannot tell apart from a stored null
 * value.
 */
package ipc.bundle;

import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IpcDispatcher {
    private final List<ValueReader> readers = new LinkedList<>(Arrays.asList(new ValueReader[]{new StringValueReader(), new IntValueReader(), new BooleanValueReader(), new DoubleValueReader(), new FloatValueReader(), new LongValueReader(), new SerializableValueReader(), new ParcelableValueReader()}));
    /**
     * Maps a fully qualified class name to its reader instance; filled at construction and on
     * demand in dispatch.
     */
    private final Map processorCache = new HashMap();

    /**
     * Holder class: the instance is created once, by JVM class initialization, when getInstance
     * first touches it.
     */
    private static abstract class InstanceHolder {
        private static final IpcDispatcher instance = new IpcDispatcher();
    }

    public static IpcDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    public Object dispatch(Intent intent) {
        if (intent == null) {
            return null;
        }
        String stringExtra = intent.getStringExtra("leb_ipc_processor_name");
        Bundle bundleExtra = intent.getBundleExtra("leb_ipc_bundle");
        if (stringExtra != null && stringExtra.length() != 0 && bundleExtra != null) {
            if (!this.processorCache.containsKey(stringExtra)) {
                try {
                    // Loads without running static initializers. A name whose class fails loading,
                    // instantiation (for example, no public no-arg constructor) or the type check
                    // is not cached, so it is tried again on every later call.
                    Class<?> processorClass = Class.forName(stringExtra, false, IpcDispatcher.class.getClassLoader());
                    // only reader classes named in the intent may be created
                    if (ValueReader.class.isAssignableFrom(processorClass)) {
                        this.processorCache.put(stringExtra, (ValueReader) processorClass.newInstance());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ValueReader valueReader = (ValueReader) this.processorCache.get(stringExtra);
            if (valueReader == null) {
                return null;
            }
            try {
                return valueReader.read(bundleExtra);
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private IpcDispatcher() {
        for (ValueReader valueReader : this.readers) {
            // Keys are full names such as "ipc.bundle.IntValueReader", the same form senders put
            // in the intent.
            this.processorCache.put(valueReader.getClass().getName(), valueReader);
        }
    }
}
