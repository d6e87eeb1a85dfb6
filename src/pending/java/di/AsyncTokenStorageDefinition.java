/*
 * Passes AsyncTokenStorage creation on to the KoinModule given at construction. It feeds that
 * module an InMemoryTokenStorage and an SDKMetricsSender resolved from the calling scope and
 * returns whatever the module's factory method builds.
 */
package di;

import com.unity3d.services.ads.token.AsyncTokenStorage;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.di.KoinModule;
import com.unity3d.services.core.request.metrics.SDKMetricsSender;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class AsyncTokenStorageDefinition extends Lambda<AsyncTokenStorage> implements Function2<Scope, ParametersHolder, AsyncTokenStorage> {
    /**
     * This module's asyncTokenStorage method does the actual construction. Keeping it here lets
     * invoke call back into it.
     */
    final KoinModule koinModule;

    AsyncTokenStorageDefinition(KoinModule koinModule) {
        super(2);
        this.koinModule = koinModule;
    }

    @Override
    public AsyncTokenStorage invoke(Scope scope, ParametersHolder parameters) {
        // Both dependencies come from unqualified bindings, and the ParametersHolder is never
        // read.
        return koinModule.asyncTokenStorage(
                (InMemoryTokenStorage) scope.get(Reflection.getOrCreateKotlinClass(InMemoryTokenStorage.class), null, null),
                (SDKMetricsSender) scope.get(Reflection.getOrCreateKotlinClass(SDKMetricsSender.class), null, null)
        );
    }
}
