/*
 * Gives Koin a function that builds an HttpClient through a KoinModule. invoke casts its arguments
 * and passes them to createHttpClient. That method gathers five dependencies from the calling
 * scope and passes them to the module's provideHttpClient, which does the building.
 */
package di;

import android.content.Context;

import com.unity3d.ads.core.configuration.AlternativeFlowReader;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;
import com.unity3d.services.core.di.KoinModule;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage;
import com.unity3d.services.core.network.core.HttpClient;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class HttpClientDefinition extends Lambda implements Function2 {
    /**
     * The module is set once in the constructor and builds the client on each call.
     */
    final KoinModule module;

    HttpClientDefinition(KoinModule koinModule) {
        super(2);
        this.module = koinModule;
    }

    public final HttpClient createHttpClient(Scope scope, ParametersHolder parametersHolder) {
        // Throws if the scope or the parameters are null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // All five dependencies are looked up by type with no qualifier: the local config source,
        // the flow reader, the dispatchers, the diagnostic sender and the Context. Koin fails if
        // any one is missing. They are passed positionally, so their order must match
        // provideHttpClient.
        return this.module.provideHttpClient(((ConfigFileFromLocalStorage)scope.get(Reflection.getOrCreateKotlinClass(ConfigFileFromLocalStorage.class), null, null)), ((AlternativeFlowReader)scope.get(Reflection.getOrCreateKotlinClass(AlternativeFlowReader.class), null, null)), ((ISDKDispatchers)scope.get(Reflection.getOrCreateKotlinClass(ISDKDispatchers.class), null, null)), ((SendDiagnosticEvent)scope.get(Reflection.getOrCreateKotlinClass(SendDiagnosticEvent.class), null, null)), ((Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createHttpClient(((Scope)scope), ((ParametersHolder)parameters));
    }
}
