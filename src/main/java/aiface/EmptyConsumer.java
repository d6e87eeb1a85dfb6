/*
 * Success consumer for collectTemplate that discards every value it receives.
 */
package aiface;

import io.reactivex.rxjava3.functions.Consumer;

final class EmptyConsumer implements Consumer {
    public static final EmptyConsumer INSTANCE = new EmptyConsumer();

    @Override
    public final void accept(Object value) {
    }
}
