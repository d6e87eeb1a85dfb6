/*
 * Crossfade transition for Coil image results. The factory decides for each ImageResult whether to
 * fade or to delegate to DEFAULT. The transition builds one CrossfadeDrawable from the target's
 * drawable to the result's drawable and hands it to the target's success or error callback. The
 * transition and the factory each reject a non-positive duration in their constructors.
 */
package image.transition;

import coil.drawable.CrossfadeDrawable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

public final class CrossfadeTransition implements Transition2 {
    private final int durationMillis;
    private final boolean preferExact;
    private final TransitionTarget target;
    private final ImageResult result;

    public CrossfadeTransition(TransitionTarget target, ImageResult result, int durationMillis, boolean preferExact) {
        this.target = target;
        this.result = result;
        this.durationMillis = durationMillis;
        this.preferExact = preferExact;
        // The check runs after the fields are assigned, but a duration of 0 or less, for example
        // 0, throws IllegalArgumentException, so the instance is never returned.
        boolean valid = durationMillis > 0;
        if(!valid) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public void transition() {
        // The fade runs from the target's drawable to the result's drawable, using the request's
        // scale plus this transition's duration and preferExact.
        CrossfadeDrawable drawable;
        // The fifth argument is true unless the result is a SuccessResult whose
        // isPlaceholderCached() returns true.
        drawable = new CrossfadeDrawable(target.getDrawable(), result.getDrawable(), result.getRequest().getScale(),
                durationMillis, !(result instanceof SuccessResult) || !((SuccessResult) result).isPlaceholderCached(), preferExact);
        // The same drawable goes to onSuccess or onError depending on the result type; any other
        // ImageResult type gets the drawable built but delivered to neither callback.
        if(result instanceof SuccessResult) {
            target.onSuccess(drawable);
        } else if(result instanceof ErrorResult) {
            target.onError(drawable);
        }
    }

    public final static class CrossfadeFactory implements Transition2.Factory {
        private final int durationMillis;
        private final boolean preferExact;

        public CrossfadeFactory(int durationMillis, boolean preferExact) {
            this.durationMillis = durationMillis;
            this.preferExact = preferExact;
            // Because the factory repeats the duration check, a bad duration fails when the
            // factory is built rather than at the first transition.
            boolean valid = durationMillis > 0;
            if(!valid) {
                throw new IllegalArgumentException("durationMillis must be > 0.".toString());
            }
        }

        // Default-argument constructor: bit 0 of the mask selects 100 ms, bit 1 selects preferExact = false.
        public CrossfadeFactory(int durationMillis, boolean preferExact, int mask, DefaultConstructorMarker marker) {
            // Example: mask 3 gives (100, false) whatever values are passed, and mask 1 with
            // preferExact true gives (100, true); the delegated constructor still validates the
            // duration.
            this((mask & 1) != 0 ? 100 : durationMillis, (mask & 2) != 0 ? false : preferExact);
        }

        @Override
        public Transition2 create(TransitionTarget target, ImageResult result) {
            Transition2 transition;
            // Only successful results not from MEMORY_CACHE get a crossfade. Errors and memory-cache hits
            // use DEFAULT with no fade.
            if(!(result instanceof SuccessResult)) {
                return DEFAULT.create(target, result);
            } else {
                if(((SuccessResult) result).getDataSource() == coil.decode.DataSource.MEMORY_CACHE) {
                    transition = DEFAULT.create(target, result);
                } else {
                    transition = new CrossfadeTransition(target, result, durationMillis, preferExact);
                }

                return transition;
            }
        }

        @Override
        public boolean equals(Object obj) {
            // Two factories are equal exactly when both the duration and preferExact match, which
            // is consistent with hashCode.
            boolean same = true;
            if(this == obj) {
                return true;
            } else if(!(obj instanceof CrossfadeFactory)) {
                return false;
            } else {
                if(durationMillis != ((CrossfadeFactory) obj).durationMillis || preferExact != ((CrossfadeFactory) obj).preferExact) {
                    same = false;
                }

                return same;
            }
        }

        @Override
        public int hashCode() {
            // Example: duration 100 with preferExact false gives 3100 + Boolean.hashCode(false),
            // which is 1237, for a total of 4337.
            return durationMillis * 31 + Boolean.hashCode(preferExact);
        }

    }

}
