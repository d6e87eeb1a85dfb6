package aiface;

import wn.f_2;

final class IgnoreErrorConsumer implements f_2 {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    /**
     * Swallows the error, so collectTemplate failures reach neither the view nor the log.
     */
    public final void ignoreError(Throwable error) {
    }

    @Override
    public void accept(Object value) {
        this.ignoreError((Throwable) value);
    }
}
