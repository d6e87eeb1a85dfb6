/*
 * Kotlin comparator used to sort the main local photo scan in loadAiFaceImages.
 */
package aiface;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

// Orders files newest first
final class ModifiedTimeComparatorB extends Lambda implements Function2 {
    public static final ModifiedTimeComparatorB INSTANCE = new ModifiedTimeComparatorB();

    ModifiedTimeComparatorB() {
        super(2);
    }

    /**
     * Long.compare receives second before first, which reverses the natural order. Files with
     * identical modification times compare as 0.
     */
    public final Integer compareModified(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return this.compareModified((File) first, (File) second);
    }
}
