/*
 * Mutable 2D float point with Kotlin data-class style equality, copying and arithmetic. It pairs
 * with ScaledPoint: scaleInto multiplies by a factor and ScaledPoint.toAbsolute divides by it,
 * both writing into a caller-supplied point. plus and minus return new points. set and copyFrom
 * change this instance in place.
 */
package zoom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AbsolutePoint {

    private float x;
    private float y;

    public AbsolutePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Each set mask bit keeps the receiver's coordinate: bit 1 keeps x, bit 2 keeps y. For
     * example, mask 1 on (3, 4) with y = 9 gives (3, 9).
     */
    public static /* synthetic */ AbsolutePoint copy$default(AbsolutePoint absolutePoint, float x, float y, int mask, Object obj) {
        if ((mask & 1) != 0) {
            x = absolutePoint.x;
        }
        if ((mask & 2) != 0) {
            y = absolutePoint.y;
        }
        return absolutePoint.copy(x, y);
    }

    public static /* synthetic */ ScaledPoint scaleInto$default(AbsolutePoint absolutePoint, float factor, ScaledPoint scaledPoint, int mask, Object obj) {
        if ((mask & 2) != 0) {
            // Mask bit 2 means no output point was given, so a fresh zero ScaledPoint is used; bit
            // 1 is not checked, and factor is always taken as passed.
            scaledPoint = new ScaledPoint(0.0f, 0.0f, 3, null);
        }
        return absolutePoint.scaleInto(factor, scaledPoint);
    }

    public final AbsolutePoint copy(float x, float y) {
        return new AbsolutePoint(x, y);
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final AbsolutePoint minus(AbsolutePoint absolutePoint) {
        Intrinsics.checkNotNullParameter(absolutePoint, "absolutePoint");
        return new AbsolutePoint(this.x - absolutePoint.x, this.y - absolutePoint.y);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsolutePoint)) {
            return false;
        }
        AbsolutePoint absolutePoint = (AbsolutePoint) obj;
        // Compares as boxed Float, so NaN equals NaN and 0.0f differs from -0.0f, matching the
        // Float.hashCode used in hashCode.
        if (!Intrinsics.areEqual((Float) this.x, absolutePoint.x)) {
            return false;
        }
        return Intrinsics.areEqual((Float) this.y, absolutePoint.y);
    }

    public final AbsolutePoint plus(AbsolutePoint absolutePoint) {
        Intrinsics.checkNotNullParameter(absolutePoint, "absolutePoint");
        return new AbsolutePoint(this.x + absolutePoint.x, this.y + absolutePoint.y);
    }

    public final void set(Number x, Number y) {
        Intrinsics.checkNotNullParameter(x, "x");
        Intrinsics.checkNotNullParameter(y, "y");
        this.x = x.floatValue();
        this.y = y.floatValue();
    }

    public final void copyFrom(AbsolutePoint absolutePoint) {
        Intrinsics.checkNotNullParameter(absolutePoint, "p");
        set(absolutePoint.x, absolutePoint.y);
    }

    public int hashCode() {
        return (Float.hashCode(this.x) * 31) + Float.hashCode(this.y);
    }

    public final ScaledPoint scaleInto(float factor, ScaledPoint outPoint) {
        Intrinsics.checkNotNullParameter(outPoint, "outPoint");
        // Writes into outPoint and returns that same object so callers can reuse one instance. For
        // example, (10, 4) with factor 2 yields (20, 8).
        outPoint.set(Float.valueOf(this.x * factor), Float.valueOf(this.y * factor));
        return outPoint;
    }

    public String toString() {
        return "AbsolutePoint(x=" + this.x + ", y=" + this.y + ")";
    }

    public /* synthetic */ AbsolutePoint(float x, float y, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 zeroes x and bit 2 zeroes y, so mask 3 gives the origin.
        this((mask & 1) != 0 ? 0.0f : x, (mask & 2) != 0 ? 0.0f : y);
    }

    public AbsolutePoint(AbsolutePoint absolutePoint) {
        // Copies the coordinates, so later set calls on either point leave the other unchanged.
        this(absolutePoint.x, absolutePoint.y);
    }
}
