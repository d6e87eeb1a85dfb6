/*
 * Immutable pair of a current-gold result and a watch-ad check result. Its equals, hashCode and
 * toString are value-based, in the style of a Kotlin data class, so two instances built from equal
 * parts compare equal.
 */
package aiface;

import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;

import kotlin.jvm.internal.Intrinsics;

public final class MergedGoldData {
    private final CheckWatchAdBean freeResult;
    private final CurrentGoldBean goldResult;

    public MergedGoldData(CurrentGoldBean goldResult, CheckWatchAdBean freeResult) {
        // Both parts are required and a null throws at construction, which lets hashCode call
        // hashCode on both fields without null checks.
        Intrinsics.checkNotNullParameter(goldResult, "goldResult");
        Intrinsics.checkNotNullParameter(freeResult, "freeResult");
        this.goldResult = goldResult;
        this.freeResult = freeResult;
    }

    public final CheckWatchAdBean getFreeResult() {
        return this.freeResult;
    }

    public final CurrentGoldBean getGoldResult() {
        return this.goldResult;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MergedGoldData)) {
            return false;
        }
        MergedGoldData mergedGoldData = (MergedGoldData) other;
        // Equal only when both parts are equal under their own equals methods.
        return Intrinsics.areEqual(this.goldResult, mergedGoldData.goldResult) && Intrinsics.areEqual(this.freeResult, mergedGoldData.freeResult);
    }

    @Override
    public int hashCode() {
        // Combines the part hashes as gold times 31 plus free; hashes 10 and 3 give 313. This
        // stays consistent with equals because both compare the same two fields.
        return (this.goldResult.hashCode() * 31) + this.freeResult.hashCode();
    }

    @Override
    public String toString() {
        return "MergedData(goldResult=" + this.goldResult + ", freeResult=" + this.freeResult + ")";
    }
}
