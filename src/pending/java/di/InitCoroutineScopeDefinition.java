/*
 * Hands CoroutineScope creation to the KoinModule's initCoroutineScope method. It supplies that
 * method with an unqualified ISDKDispatchers plus an exception handler and a Job, both chosen by
 * string qualifiers, all resolved from the calling scope.
 */
package di;

import com.unity3d.services.core.di.KoinModule;
import com.unity3d.services.core.domain.ISDKDispatchers;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.scope.Scope;

final class InitCoroutineScopeDefinition extends Lambda<CoroutineScope> implements Function2<Scope, ParametersHolder, CoroutineScope> {
    /**
     * Stores the module whose initCoroutineScope method builds the scope.
     */
    final KoinModule koinModule;

    InitCoroutineScopeDefinition(KoinModule koinModule) {
        super(2);
        this.koinModule = koinModule;
    }

    @Override
    public CoroutineScope invoke(Scope scope, ParametersHolder parameters) {
        // The qualifiers "sdk" and "public_job" must match the names used when those bindings were
        // registered. A different string would select another binding or none. ISDKDispatchers is
        // looked up without a qualifier.
        return koinModule.initCoroutineScope(
                (ISDKDispatchers) scope.get(Reflection.getOrCreateKotlinClass(ISDKDispatchers.class), null, null),
                (CoroutineExceptionHandler) scope.get(Reflection.getOrCreateKotlinClass(CoroutineExceptionHandler.class), new StringQualifier("sdk"), null),
                (Job) scope.get(Reflection.getOrCreateKotlinClass(Job.class), new StringQualifier("public_job"), null)
        );
    }
}
