/*
 * Kotlin comparator used to sort the slot A photo scan in loadAiFaceImagesA.
 */
package aiface;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

// Orders files newest first
final class ModifiedTimeComparatorA extends Lambda implements Function2 {
    public static final ModifiedTimeComparatorA INSTANCE = new ModifiedTimeComparatorA();

    ModifiedTimeComparatorA() {
        super(2);
    }

    /**
     * The arguments are swapped in Long.compare, so a file modified later sorts before an earlier
     * one, and equal times compare as 0.
     */
    public final Integer compareModified(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareModified((File) first, (File) second);
    }
}
