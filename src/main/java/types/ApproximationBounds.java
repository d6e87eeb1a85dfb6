/*
 * Holds a lower and an upper value of any type, either of which may be null, and treats two
 * instances as equal when both values are equal.
 */
package types;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds {
    private final Object lower;
    private final Object upper;

    public ApproximationBounds(Object lower, Object upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public final Object getLower() {
        return this.lower;
    }

    public final Object getUpper() {
        return this.upper;
    }

    /**
     * Returns the same field as getLower; getUpperValue likewise mirrors getUpper.
     */
    public final Object getLowerValue() {
        return this.lower;
    }

    public final Object getUpperValue() {
        return this.upper;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApproximationBounds)) {
            return false;
        }
        ApproximationBounds approximationBounds = (ApproximationBounds) o;
        // Intrinsics.areEqual is null-safe, so two null bounds count as equal.
        if (!Intrinsics.areEqual(this.lower, approximationBounds.lower)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.upper, approximationBounds.upper)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object lowerBound = this.lower;
        int upperHash = 0;
        // Null counts as 0, so lower hash 2 and upper hash 5 give 2*31+5 = 67.
        int hashCode = (lowerBound != null ? lowerBound.hashCode() : 0) * 31;
        Object upperBound = this.upper;
        if (upperBound != null) {
            upperHash = upperBound.hashCode();
        }
        return hashCode + upperHash;
    }

    @Override
    public String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
