package zoom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AbsolutePoint {

    private float x;
    private float y;

    public AbsolutePoint(float f, float f2) {
        this.x = f;
        this.y = f2;
    }

    /**
     * In the mask, bit 1 keeps the current x and bit 2 keeps the current y.
     */
    public static /* synthetic */ AbsolutePoint copy$default(AbsolutePoint absolutePoint, float f, float f2, int i, Object obj) {
        if ((i & 1) != 0) {
            f = absolutePoint.x;
        }
        if ((i & 2) != 0) {
            f2 = absolutePoint.y;
        }
        return absolutePoint.copy(f, f2);
    }

    /**
     * If bit 2 of the mask is set, a new zeroed ScaledPoint receives the result.
     */
    public static /* synthetic */ ScaledPoint scaleInto$default(AbsolutePoint absolutePoint, float f, ScaledPoint scaledPoint, int i, Object obj) {
        if ((i & 2) != 0) {
            scaledPoint = new ScaledPoint(0.0f, 0.0f, 3, null);
        }
        return absolutePoint.scaleInto(f, scaledPoint);
    }

    public final AbsolutePoint copy(float f, float f2) {
        return new AbsolutePoint(f, f2);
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
        if (!Intrinsics.areEqual((Float) this.x, absolutePoint.x)) {
            return false;
        }
        return Intrinsics.areEqual((Float) this.y, absolutePoint.y);
    }

    public final AbsolutePoint plus(AbsolutePoint absolutePoint) {
        Intrinsics.checkNotNullParameter(absolutePoint, "absolutePoint");
        return new AbsolutePoint(this.x + absolutePoint.x, this.y + absolutePoint.y);
    }

    /**
     * Any Number is accepted and narrowed with floatValue(), so doubles and longs may lose
     * precision.
     */
    public final void set(Number number, Number number2) {
        Intrinsics.checkNotNullParameter(number, "x");
        Intrinsics.checkNotNullParameter(number2, "y");
        this.x = number.floatValue();
        this.y = number2.floatValue();
    }

    public final void copyFrom(AbsolutePoint absolutePoint) {
        Intrinsics.checkNotNullParameter(absolutePoint, "p");
        set(absolutePoint.x, absolutePoint.y);
    }

    /**
     * Combines x then y, in line with equals.
     */
    public int hashCode() {
        return (Float.hashCode(this.x) * 31) + Float.hashCode(this.y);
    }

    /**
     * Multiplies both coordinates by the factor, writes them into outPoint and returns that same
     * instance. For example, (2, 3) with factor 1.5 gives (3, 4.5).
     */
    public final ScaledPoint scaleInto(float f, ScaledPoint scaledPoint) {
        Intrinsics.checkNotNullParameter(scaledPoint, "outPoint");
        scaledPoint.set(Float.valueOf(this.x * f), Float.valueOf(this.y * f));
        return scaledPoint;
    }

    public String toString() {
        return "AbsolutePoint(x=" + this.x + ", y=" + this.y + ")";
    }

    /**
     * Mask bit 1 zeroes x and bit 2 zeroes y, so a mask of 3 yields (0, 0).
     */
    public /* synthetic */ AbsolutePoint(float f, float f2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0.0f : f, (i & 2) != 0 ? 0.0f : f2);
    }

    /**
     * Copies the coordinates, so later changes to either point do not affect the other.
     */
    public AbsolutePoint(AbsolutePoint absolutePoint) {
        this(absolutePoint.x, absolutePoint.y);
    }
}
