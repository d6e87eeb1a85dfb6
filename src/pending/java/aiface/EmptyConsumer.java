package aiface;

import wn.f_2;

/**
 * Drops every value; collectTemplate needs no result from updateAdNum.
 */
final class EmptyConsumer implements f_2 {
    public static final EmptyConsumer INSTANCE = new EmptyConsumer();

    @Override
    public final void accept(Object value) {
    }
}
