/*
 * Supplier for ServiceHolder's lazy overseas service. Each invoke builds a new ApiService through
 * OverseasClientProvider.createService, so it is the lazy wrapper that keeps a single instance.
 */
package app.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OverseasServiceInitializer extends Lambda implements Function0 {
    public static final OverseasServiceInitializer INSTANCE = new OverseasServiceInitializer();

    OverseasServiceInitializer() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return OverseasClientProvider.INSTANCE.createService();
    }
}
