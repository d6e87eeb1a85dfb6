/*
 * Success handler for updateAdNum that accepts any value and does nothing with it.
 */
package aiface;

import io.reactivex.rxjava3.functions.Consumer;

final class NoOpConsumer implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object value) {
    }

}
