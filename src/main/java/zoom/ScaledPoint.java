package zoom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScaledPoint {

    private float x;
    private float y;

    public ScaledPoint(float f, float f2) {
        this.x = f;
        this.y = f2;
    }

    public static /* synthetic */ ScaledPoint copy$default(ScaledPoint scaledPoint, float f, float f2, int i, Object obj) {
        if ((i & 1) != 0) {
            f = scaledPoint.x;
        }
        if ((i & 2) != 0) {
            f2 = scaledPoint.y;
        }
        return scaledPoint.copy(f, f2);
    }

    /**
     * If bit 2 of the mask is set, a new zeroed AbsolutePoint receives the result.
     */
    public static /* synthetic */ AbsolutePoint toAbsolute$default(ScaledPoint scaledPoint, float f, AbsolutePoint absolutePoint, int i, Object obj) {
        if ((i & 2) != 0) {
            absolutePoint = new AbsolutePoint(0.0f, 0.0f, 3, null);
        }
        return scaledPoint.toAbsolute(f, absolutePoint);
    }

    public final ScaledPoint copy(float f, float f2) {
        return new ScaledPoint(f, f2);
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
        if (!Intrinsics.areEqual((Float) this.x, scaledPoint.x)) {
            return false;
        }
        return Intrinsics.areEqual((Float) this.y, scaledPoint.y);
    }

    public final ScaledPoint plus(ScaledPoint scaledPoint) {
        Intrinsics.checkNotNullParameter(scaledPoint, "scaledPoint");
        return new ScaledPoint(this.x + scaledPoint.x, this.y + scaledPoint.y);
    }

    public final void set(Number number, Number number2) {
        Intrinsics.checkNotNullParameter(number, "x");
        Intrinsics.checkNotNullParameter(number2, "y");
        this.x = number.floatValue();
        this.y = number2.floatValue();
    }

    /**
     * ScaledPoint is mutable and its hashCode depends on x and y. It must not be changed while
     * stored in a hash-based collection.
     */
    public final void setX(float f) {
        this.x = f;
    }

    public int hashCode() {
        return (Float.hashCode(this.x) * 31) + Float.hashCode(this.y);
    }

    public final void setY(float f) {
        this.y = f;
    }

    /**
     * This is the inverse of AbsolutePoint.scaleInto. For example, (3, 4.5) with factor 1.5 gives
     * (2, 3). A factor of 0 yields infinite or NaN coordinates. The result is written into
     * outPoint, which is then returned.
     */
    public final AbsolutePoint toAbsolute(float f, AbsolutePoint absolutePoint) {
        Intrinsics.checkNotNullParameter(absolutePoint, "outPoint");
        absolutePoint.set(Float.valueOf(this.x / f), Float.valueOf(this.y / f));
        return absolutePoint;
    }

    public String toString() {
        return "ScaledPoint(x=" + this.x + ", y=" + this.y + ")";
    }

    /**
     * Mask bit 1 zeroes x and bit 2 zeroes y, so a mask of 3 yields (0, 0).
     */
    public /* synthetic */ ScaledPoint(float f, float f2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0.0f : f, (i & 2) != 0 ? 0.0f : f2);
    }
}
