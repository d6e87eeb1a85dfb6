/*
 * Error handler that accepts any throwable and does nothing, so a failed updateAdNum call is
 * dropped without notice.
 */
package aiface;

import io.reactivex.rxjava3.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    public final void ignoreError(Throwable error) {
    }

    @Override
    public void accept(Object error) {
        this.ignoreError((Throwable) error);
    }

}
