package aiface;

import java.io.File;

import mp.p_2;

import np.v;

// Orders files newest first
final class ModifiedTimeComparatorB extends v implements p_2 {
    public static final ModifiedTimeComparatorB INSTANCE = new ModifiedTimeComparatorB();

    ModifiedTimeComparatorB() {
        super(2);
    }

    public final Integer compareModified(File first, File second) {
        // Used by loadAiFaceImages. Later lastModified values sort first; Long.compare avoids
        // overflow from subtracting longs.
        return Long.compare(second.lastModified(), first.lastModified());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return this.compareModified((File) first, (File) second);
    }
}
