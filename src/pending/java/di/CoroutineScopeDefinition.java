/*
 * Gives Koin a function that builds a CoroutineScope through a KoinModule. invoke casts its
 * arguments and passes them to createCoroutineScope. That method gathers dispatchers, an exception
 * handler and a parent Job from the calling scope and passes them to the module's
 * loadCoroutineScope.
 */
package di;

import com.unity3d.services.core.di.KoinModule;
import com.unity3d.services.core.domain.ISDKDispatchers;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.koin.core.qualifier.StringQualifier;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class CoroutineScopeDefinition extends Lambda implements Function2 {
    /**
     * The module is kept from construction and does the actual building of the scope.
     */
    final KoinModule module;

    CoroutineScopeDefinition(KoinModule koinModule) {
        super(2);
        this.module = koinModule;
    }

    public final CoroutineScope createCoroutineScope(Scope scope, ParametersHolder parametersHolder) {
        // Throws if either argument is null.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        KoinModule koinModule = this.module;
        // ISDKDispatchers is resolved by type alone. The exception handler and the Job need the
        // qualifiers "sdk" and "public_job", so other definitions of those same types are not
        // picked. Koin fails if any of the three has no matching definition.
        return koinModule.loadCoroutineScope(((ISDKDispatchers)scope.get(Reflection.getOrCreateKotlinClass(ISDKDispatchers.class), null, null)), ((CoroutineExceptionHandler)scope.get(Reflection.getOrCreateKotlinClass(CoroutineExceptionHandler.class), new StringQualifier("sdk"), null)), ((Job)scope.get(Reflection.getOrCreateKotlinClass(Job.class), new StringQualifier("public_job"), null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createCoroutineScope(((Scope)scope), ((ParametersHolder)parameters));
    }
}
