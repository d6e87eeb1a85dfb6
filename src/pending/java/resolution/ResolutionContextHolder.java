/*
 * Exposes one shared ResolutionContext, built once at class load from five empty maps.
 */
package resolution;

import kotlin.collections.MapsKt;

public abstract class ResolutionContextHolder {
    private static final ResolutionContext defaultContext = new ResolutionContextImpl(MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap());

    public static final ResolutionContext getDefaultContext() {
        return defaultContext;
    }
}
