/*
 * Builds an AndroidBoldExperimentHandler for a Koin container by looking up two dependencies in
 * the resolving scope and passing them to its constructor. The class holds no state, so one shared
 * INSTANCE serves every resolution.
 */
package di;

import com.unity3d.ads.core.data.datasource.ByteStringDataSource;
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import kotlinx.coroutines.CoroutineDispatcher;

final class AndroidBoldExperimentHandlerDefinition extends Lambda<AndroidBoldExperimentHandler> implements Function2<Scope, ParametersHolder, AndroidBoldExperimentHandler> {
    public static final AndroidBoldExperimentHandlerDefinition INSTANCE = new AndroidBoldExperimentHandlerDefinition();

    AndroidBoldExperimentHandlerDefinition() {
        // The 2 passed to Lambda is the function arity, matching the scope and parameters that
        // Function2 takes.
        super(2);
    }

    public final AndroidBoldExperimentHandler invoke(Scope scope, ParametersHolder it) {
        // A null for either argument throws here, before any lookup runs, with the given name in
        // the message.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves the ByteStringDataSource under the "gateway_cache.pb" qualifier and the
        // CoroutineDispatcher under "io_dispatcher"; if either qualified definition is missing,
        // the Koin lookup throws and no handler is built.
        return new AndroidBoldExperimentHandler((ByteStringDataSource) scope.get(Reflection.getOrCreateKotlinClass(ByteStringDataSource.class), new StringQualifier("gateway_cache.pb"), null), (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("io_dispatcher"), null));
    }
}
