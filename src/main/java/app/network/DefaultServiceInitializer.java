/*
 * Supplier for ServiceHolder's lazy defaultService: it returns the service held by
 * OverseasApi.INSTANCE, cast to ApiService.
 */
package app.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultServiceInitializer extends Lambda implements Function0 {
    public static final DefaultServiceInitializer INSTANCE = new DefaultServiceInitializer();

    DefaultServiceInitializer() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService)OverseasApi.INSTANCE.getService();
    }
}
