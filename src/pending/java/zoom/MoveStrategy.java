/*
 * Pluggable rule for a move amount taken from the callback's size. DEFAULT returns a tenth of the
 * height when the boolean is true and a tenth of the width otherwise.
 */
package zoom;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public interface MoveStrategy {

    public static final Holder INSTANCE = Holder.INSTANCE;

    MoveStrategy DEFAULT = new MoveStrategy() {

        private final float factor = 0.1f;

        public float computeMove(SingleEventCallback singleEventCallback, boolean z) {
            Intrinsics.checkNotNullParameter(singleEventCallback, "engine");
            if (z) {
                // With z true, a height of 800 gives 80.
                return singleEventCallback.getHeight() * this.factor;
            }
            if (z) {
                throw new NoWhenBranchMatchedException();
            }
            // With z false, a width of 400 gives 40.
            return singleEventCallback.getWidth() * this.factor;
        }
    };

    /**
     * Implementations receive the event callback and a flag that DEFAULT uses to choose height
     * over width.
     */
    float computeMove(SingleEventCallback singleEventCallback, boolean z);

    public static final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
