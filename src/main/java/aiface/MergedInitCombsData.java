/*
 * Immutable holder of two lists, combsData and retainCombos. Equality and hashing are defined by
 * the lists' contents.
 */
package aiface;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MergedInitCombsData {
    private final List combsData;
    private final List retainCombos;

    public MergedInitCombsData(List combsData, List retainCombos) {
        // Null lists are rejected. The references are stored as given, so later changes to the
        // caller's lists show through the getters.
        Intrinsics.checkNotNullParameter(combsData, "combsData");
        Intrinsics.checkNotNullParameter(retainCombos, "retainCombos");
        this.combsData = combsData;
        this.retainCombos = retainCombos;
    }

    public final List getCombsData() {
        return this.combsData;
    }

    public final List getRetainCombos() {
        return this.retainCombos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MergedInitCombsData)) {
            return false;
        }
        MergedInitCombsData mergedInitCombsData = (MergedInitCombsData) other;
        return Intrinsics.areEqual(this.combsData, mergedInitCombsData.combsData) && Intrinsics.areEqual(this.retainCombos, mergedInitCombsData.retainCombos);
    }

    @Override
    public int hashCode() {
        // List hashes depend on the elements; list hashes 1 and 2 combine to 1*31+2 = 33. Changing
        // a stored list's contents therefore changes this object's hash.
        return (this.combsData.hashCode() * 31) + this.retainCombos.hashCode();
    }

    @Override
    public String toString() {
        return "MergedInitCombsData(combsData=" + this.combsData + ", retainCombos=" + this.retainCombos + ")";
    }
}
