/*
 * No-animation transition that passes the result's drawable straight to the target. Its factory
 * holds no state, so any two DefaultFactory instances are equal and share one hash code.
 * Transition2.Factory.DEFAULT holds the instance that CrossfadeFactory falls back to.
 */
package image.transition;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

public final class DefaultTransition implements Transition2 {
    private final TransitionTarget target;
    private final ImageResult result;

    public DefaultTransition(TransitionTarget target, ImageResult result) {
        this.target = target;
        this.result = result;
    }

    /**
     * Delivers the result with no animation: a SuccessResult goes to onSuccess, an ErrorResult goes
     * to onError, and any other ImageResult is dropped.
     */
    @Override
    public void transition() {
        if(result instanceof SuccessResult) {
            target.onSuccess(((SuccessResult) result).getDrawable());
        } else if(result instanceof ErrorResult) {
            target.onError(result.getDrawable());
        }
    }

    public static final class DefaultFactory implements Transition2.Factory {
        @Override
        public Transition2 create(TransitionTarget target, ImageResult result) {
            return new DefaultTransition(target, result);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality by type alone stays consistent with hashCode, which uses the class's hash,
            // because the factory carries no fields.
            return obj instanceof DefaultTransition.DefaultFactory;
        }

        @Override
        public int hashCode() {
            return DefaultTransition.DefaultFactory.class.hashCode();
        }


    }
}
