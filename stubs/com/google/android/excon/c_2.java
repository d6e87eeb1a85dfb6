// Stand-in for com.google.android.excon.c_2 (an obfuscated class name), which HomeUI.onResume calls
// as c_2.b(activity). No published artifact has the package com.google.android.excon and nothing in
// the tree says what it did; the app reads nothing back from it, so this stand-in does nothing.
package com.google.android.excon;

import android.app.Activity;

public final class c_2 {
    private c_2() {
    }

    public static void b(Activity activity) {
        // Nothing to do: the code this stands for is not in the project or any library.
    }
}
