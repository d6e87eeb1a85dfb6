/*
 * Mutable 2D float point in scaled space, shaped like AbsolutePoint with data-class equality,
 * copying and arithmetic. toAbsolute divides by a factor into a caller-supplied AbsolutePoint,
 * undoing AbsolutePoint.scaleInto. plus and minus return new points. set, setX and setY change
 * this instance in place.
 */
package zoom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScaledPoint {

    private float x;
    private float y;

    public ScaledPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Mask bit 1 keeps the receiver's x and bit 2 keeps its y; for example, mask 2 on (3, 4) with
     * x = 7 gives (7, 4).
     */
    public static /* synthetic */ ScaledPoint copy$default(ScaledPoint scaledPoint, float x, float y, int mask, Object obj) {
        if ((mask & 1) != 0) {
            x = scaledPoint.x;
        }
        if ((mask & 2) != 0) {
            y = scaledPoint.y;
        }
        return scaledPoint.copy(x, y);
    }

    public static /* synthetic */ AbsolutePoint toAbsolute$default(ScaledPoint scaledPoint, float factor, AbsolutePoint absolutePoint, int mask, Object obj) {
        if ((mask & 2) != 0) {
            // Mask bit 2 means the output point was omitted, so a fresh zero AbsolutePoint is
            // created.
            absolutePoint = new AbsolutePoint(0.0f, 0.0f, 3, null);
        }
        return scaledPoint.toAbsolute(factor, absolutePoint);
    }

    public final ScaledPoint copy(float x, float y) {
        return new ScaledPoint(x, y);
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final ScaledPoint minus(ScaledPoint scaledPoint) {
        Intrinsics.checkNotNullParameter(scaledPoint, "scaledPoint");
        return new ScaledPoint(this.x - scaledPoint.x, this.y - scaledPoint.y);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScaledPoint)) {
            return false;
        }
        ScaledPoint scaledPoint = (ScaledPoint) obj;
        // Boxed Float comparison: NaN equals NaN and 0.0f differs from -0.0f, consistent with
        // hashCode.
        if (!Intrinsics.areEqual((Float) this.x, scaledPoint.x)) {
            return false;
        }
        return Intrinsics.areEqual((Float) this.y, scaledPoint.y);
    }

    public final ScaledPoint plus(ScaledPoint scaledPoint) {
        Intrinsics.checkNotNullParameter(scaledPoint, "scaledPoint");
        return new ScaledPoint(this.x + scaledPoint.x, this.y + scaledPoint.y);
    }

    public final void set(Number x, Number y) {
        Intrinsics.checkNotNullParameter(x, "x");
        Intrinsics.checkNotNullParameter(y, "y");
        this.x = x.floatValue();
        this.y = y.floatValue();
    }

    public final void setX(float x) {
        this.x = x;
    }

    public int hashCode() {
        return (Float.hashCode(this.x) * 31) + Float.hashCode(this.y);
    }

    public final void setY(float y) {
        this.y = y;
    }

    public final AbsolutePoint toAbsolute(float factor, AbsolutePoint outPoint) {
        Intrinsics.checkNotNullParameter(outPoint, "outPoint");
        // Plain float division writes into outPoint and returns it. For example, (20, 8) with
        // factor 2 gives (10, 4), while factor 0 yields infinities or NaN.
        outPoint.set(Float.valueOf(this.x / factor), Float.valueOf(this.y / factor));
        return outPoint;
    }

    public String toString() {
        return "ScaledPoint(x=" + this.x + ", y=" + this.y + ")";
    }

    public /* synthetic */ ScaledPoint(float x, float y, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 zeroes x and bit 2 zeroes y.
        this((mask & 1) != 0 ? 0.0f : x, (mask & 2) != 0 ? 0.0f : y);
    }
}
