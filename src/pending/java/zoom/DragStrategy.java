/*
 * Pluggable rule for turning a gesture into a drag amount. DEFAULT scales the vertical distance
 * from the gesture's start point.
 */
package zoom;

import kotlin.jvm.internal.Intrinsics;

public interface DragStrategy {

    public static final Holder INSTANCE = Holder.INSTANCE;

    DragStrategy DEFAULT = new DragStrategy() {

        private final float factor = 0.1f;

        public float computeDrag(SingleEventCallback singleEventCallback, boolean z) {
            Intrinsics.checkNotNullParameter(singleEventCallback, "engine");
            // Uses only the current and start y of the callback and ignores the boolean; y 300
            // with start 100 gives 20.
            return this.factor * (singleEventCallback.getY() - singleEventCallback.getStartY());
        }
    };

    float computeDrag(SingleEventCallback singleEventCallback, boolean z);

    /**
     * Holder has no members; INSTANCE only exposes its single instance.
     */
    public static final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
