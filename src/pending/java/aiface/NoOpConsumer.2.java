/*
 * One shared, stateless Consumer of raw type; accept takes any value, including null, and does
 * nothing.
 */
package aiface;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Drops every value; checkTemplateUnlock needs nothing from the response.
 */
final class NoOpConsumer implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object value) {
    }
}
