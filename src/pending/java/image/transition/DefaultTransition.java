package image.transition;

import t2.e_2;
import t2.h_2;
import t2.o_2;

public final class DefaultTransition implements Transition2 {
    private final TransitionTarget target;
    private final h_2 result;

    public DefaultTransition(TransitionTarget target, h_2 result) {
        this.target = target;
        this.result = result;
    }

    /**
     * Delivers the result with no animation: o_2 goes to onSuccess, e_2 goes to onError, and any
     * other h_2 is dropped.
     */
    @Override
    public void transition() {
        if(result instanceof o_2) {
            target.onSuccess(((o_2) result).a());
        } else if(result instanceof e_2) {
            target.onError(result.a());
        }
    }

    public static final class DefaultFactory implements Transition2.Factory {
        @Override
        public Transition2 create(TransitionTarget target, h_2 result) {
            return new DefaultTransition(target, result);
        }

        /**
         * The factory holds no state, so every instance is equal and hashCode comes from the class
         * alone.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof DefaultTransition.DefaultFactory;
        }

        @Override
        public int hashCode() {
            return DefaultTransition.DefaultFactory.class.hashCode();
        }


    }
}
