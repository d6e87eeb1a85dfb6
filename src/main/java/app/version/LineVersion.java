/*
 * Holds a three-part numeric version and builds one from the version name of an installed package,
 * looked up through PackageManager under a hard-coded package name. parseInstalled returns null
 * instead of throwing when the package is absent or its version name lacks three leading numeric
 * dot-separated parts. equals and hashCode compare all three final numbers, so instances work as
 * map keys and for exact-match checks.
 */
package app.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class LineVersion {
    private final int major;
    private final int minor;
    private final int patch;

    public LineVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /** Reads the installed LINE app's version name as major.minor.patch, or null if unavailable. */
    public static LineVersion parseInstalled(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo("jp.naver.line.android", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        String versionName = packageInfo.versionName;
        // A null or empty versionName stops here, because StringTokenizer would throw on null.
        if (TextUtils.isEmpty(versionName)) {
            return null;
        }
        StringTokenizer stringTokenizer = new StringTokenizer(versionName, ".");
        try {
            return new LineVersion(Integer.parseInt(stringTokenizer.nextToken()), Integer.parseInt(stringTokenizer.nextToken()),
                    Integer.parseInt(stringTokenizer.nextToken()));
        } catch (NumberFormatException | NullPointerException | NoSuchElementException ignored) {
            return null;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // This compares runtime classes, so a subclass instance never equals a plain LineVersion.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LineVersion entity = (LineVersion) object;
        if (this.major != entity.major) {
            return false;
        }
        if (this.minor != entity.minor) {
            return false;
        }
        return this.patch == entity.patch;
    }

    @Override
    public int hashCode() {
        // For example, (1, 2, 3) gives 31 * (31 * 1 + 2) + 3 = 1026.
        return (31 * ((31 * this.major) + this.minor)) + this.patch;
    }
}
