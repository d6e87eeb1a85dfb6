/*
 * Creates a fresh AndroidLocalCacheDataSource on each invoke, drawing nothing from the Koin scope
 * or its parameters.
 */
package di;

import com.unity3d.ads.core.data.datasource.AndroidLocalCacheDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Stateless definition shared through INSTANCE.
 */
final class AndroidLocalCacheDataSourceDefinition extends Lambda<AndroidLocalCacheDataSource> implements Function2<Scope, ParametersHolder, AndroidLocalCacheDataSource> {
    public static final AndroidLocalCacheDataSourceDefinition INSTANCE = new AndroidLocalCacheDataSourceDefinition();

    AndroidLocalCacheDataSourceDefinition() {
        super(2);
    }

    /**
     * Both arguments are still null-checked first, so a null scope or holder fails before any
     * object is built; "$this$single" is only the name reported in that failure.
     */
    public final AndroidLocalCacheDataSource invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Does no scope lookups. Any parameters a caller passes have no effect here.
        return new AndroidLocalCacheDataSource();
    }
}
