package di;

import android.content.Context;

import com.unity3d.ads.core.configuration.AlternativeFlowReader;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;
import com.unity3d.services.core.di.KoinModule;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage;
import com.unity3d.services.core.network.core.HttpClient;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Assembles the HttpClient through the module's provideHttpClient from five scope lookups. The
 * module is kept as a field for that call.
 */
final class HttpClientDefinition extends Lambda implements Function2 {
    final KoinModule module;

    HttpClientDefinition(KoinModule koinModule) {
        super(2);
        this.module = koinModule;
    }

    public final HttpClient createHttpClient(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        // The arguments follow provideHttpClient's order: config file, AlternativeFlowReader,
        // dispatchers, diagnostic sender, Context. Lookups run left to right, so a failure in an
        // earlier one stops the later ones from being made.
        return this.module.provideHttpClient(((ConfigFileFromLocalStorage)scope.e(Reflection.b(ConfigFileFromLocalStorage.class), null, null)), ((AlternativeFlowReader)scope.e(Reflection.b(AlternativeFlowReader.class), null, null)), ((ISDKDispatchers)scope.e(Reflection.b(ISDKDispatchers.class), null, null)), ((SendDiagnosticEvent)scope.e(Reflection.b(SendDiagnosticEvent.class), null, null)), ((Context)scope.e(Reflection.b(Context.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createHttpClient(((Scope)scope), ((ParametersHolder)parameters));
    }
}
