/*
 * Holds a value that is converted once and later written either as a native id or through a
 * handler. It remembers whether the value has been written so that later occurrences can be
 * emitted as references.
 */
package app.serialization;

import conversion.Converter;
import events.StatEvent;
import output.Value;
import output.ValueWriter;

public final class LazyValueSerializer {

    public Object cachedValue;
    protected boolean written;
    public final Converter converter;

    public LazyValueSerializer(Converter resolver) {
        written = false;
        converter = resolver;
    }

    /**
     * Converts only while cachedValue is null, so later arguments are ignored; a null conversion
     * result makes conversion run again on the next call.
     */
    public Object resolve(Object resolved) {
        if (cachedValue == null) {
            cachedValue = converter.convert(resolved);
        }
        return cachedValue;
    }

    /**
     * Marks the value as written before writing. With native ids it writes the id string, or null
     * when nothing is cached; otherwise it writes the name and the handler output only when
     * proc.root is non-null.
     */
    public void serialize(ValueWriter writer, StatEvent ctx, CrashHandler proc) {
        written = true;
        if (writer.supportsNativeIds()) {
            Object obj = cachedValue;
            writer.writeId(obj == null ? null : String.valueOf(obj));
            return;
        }
        Value value = proc.root;
        if (value != null) {
            writer.writeName(value);
            proc.handler.write(cachedValue, writer, ctx);
        }
    }

    public boolean serializeIfPresent(ValueWriter writer, StatEvent ctx, CrashHandler processor) {
        if (cachedValue == null) return false;

        // Writes only if the value was already serialized or the processor's flag is set. Without
        // native id support, a reference is written as the full value through the handler.
        if (written || processor.flag) {
            if (writer.supportsNativeIds()) {
                writer.writeIdReference(String.valueOf(cachedValue));
            } else {
                processor.handler.write(cachedValue, writer, ctx);
            }
            return true;
        } else {
            return false;
        }
    }
}
