package aiface;

import wn.f_2;

/**
 * Drops every value; checkTemplateUnlock needs nothing from the response.
 */
final class NoOpConsumer implements f_2 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object value) {
    }
}
