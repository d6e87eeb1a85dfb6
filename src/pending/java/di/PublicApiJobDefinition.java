package di;

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;
import com.unity3d.services.core.di.KoinModule;

import js.Job;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Produces a Job through the module's publicApiJob. Its label reads "$this$factory", unlike the
 * "$this$single" definitions beside it.
 */
final class PublicApiJobDefinition extends Lambda implements Function2 {
    final KoinModule module;

    /**
     * Keeps the KoinModule because the job comes from a module method, so there is no shared
     * INSTANCE.
     */
    PublicApiJobDefinition(KoinModule koinModule) {
        super(2);
        this.module = koinModule;
    }

    public final Job createPublicApiJob(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$factory");
        Intrinsics.f(parametersHolder, "it");
        return this.module.publicApiJob((DiagnosticEventRepository)scope.e(Reflection.b(DiagnosticEventRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createPublicApiJob(((Scope)scope), ((ParametersHolder)parameters));
    }
}
