/*
 * Gives Koin a function that builds a Job through a KoinModule. invoke casts its arguments and
 * passes them to createPublicApiJob, which resolves a DiagnosticEventRepository from the calling
 * scope and passes it to the module's publicApiJob.
 */
package di;

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;
import com.unity3d.services.core.di.KoinModule;

import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class PublicApiJobDefinition extends Lambda implements Function2 {
    /**
     * The module is set once in the constructor and creates the Job on each call.
     */
    final KoinModule module;

    PublicApiJobDefinition(KoinModule koinModule) {
        super(2);
        this.module = koinModule;
    }

    public final Job createPublicApiJob(Scope scope, ParametersHolder parametersHolder) {
        // Throws if the scope or the parameters are null.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The repository is looked up by type with no qualifier, and Koin fails if the scope has
        // none.
        return this.module.publicApiJob((DiagnosticEventRepository)scope.get(Reflection.getOrCreateKotlinClass(DiagnosticEventRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createPublicApiJob(((Scope)scope), ((ParametersHolder)parameters));
    }
}
