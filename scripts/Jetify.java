// Jetify.java IN.jar OUT.jar - rewrites the old support-library class names that an AAR's classes
// reference to their AndroidX homes, as the Android Gradle plugin's Jetifier does for
// android.enableJetifier builds. Run by android-res.sh with ASM on the class path.
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    /**
     * Old name prefixes and their AndroidX replacements, tried in order, with the first match
     * winning. A class entry such as ViewPager must therefore stay above the broader
     * android/support/v4/view/ entry. An entry without a trailing slash also catches nested
     * classes: android/support/v7/widget/RecyclerView$Adapter becomes
     * androidx/recyclerview/widget/RecyclerView$Adapter.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /**
     * Reads the jar at args[0] and writes args[1]. unmapped collects support names with no entry,
     * sorted and without duplicates, for a single report at the end.
     */
    public static void main(String[] args) throws IOException {
        Set<String> unmapped = new TreeSet<>();
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Any name outside android/support/ comes back unchanged without scanning the
                // table.
                if (!name.startsWith("android/support/")) return name;
                for (String[] m : MAP) {
                    if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                }
                // An unknown support name is recorded and kept, so the class still references it.
                unmapped.add(name);
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(data);
                    // Flags 0 keep the max stack, locals and frames read from the input instead of
                    // recomputing them.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // Every entry, class or not, keeps its name; entries that are not classes pass
                // through byte for byte.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
        // Only a warning on standard error: the output jar is already complete and the exit status
        // does not change.
        if (!unmapped.isEmpty()) System.err.println("jetify: " + args[0] + ": no AndroidX name for " + unmapped);
    }
}
