/*
 * A raw Consumer whose accept casts the value to Throwable and passes it to ignoreError, which
 * does nothing.
 */
package aiface;

import io.reactivex.rxjava3.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    /**
     * Swallows the error, so collectTemplate failures reach neither the view nor the log.
     */
    public final void ignoreError(Throwable error) {
    }

    @Override
    public void accept(Object value) {
        // A value that is not a Throwable throws ClassCastException here.
        this.ignoreError((Throwable) value);
    }
}
