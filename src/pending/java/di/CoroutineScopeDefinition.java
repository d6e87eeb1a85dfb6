package di;

import com.unity3d.services.core.di.KoinModule;
import com.unity3d.services.core.domain.ISDKDispatchers;

import js.CoroutineScope;
import js.Job;

import kotlinx.coroutines.CoroutineExceptionHandler;

import lu.StringQualifier;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Assembles a CoroutineScope through the module's loadCoroutineScope. It is labelled
 * "$this$factory" and keeps the module as a field.
 */
final class CoroutineScopeDefinition extends Lambda implements Function2 {
    final KoinModule module;

    CoroutineScopeDefinition(KoinModule koinModule) {
        super(2);
        this.module = koinModule;
    }

    public final CoroutineScope createCoroutineScope(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$factory");
        Intrinsics.f(parametersHolder, "it");
        KoinModule koinModule = this.module;
        // Two of the three lookups are qualified: the exception handler under "sdk" and the Job
        // under "public_job". Each string must match exactly, and a new StringQualifier is created
        // on every call.
        return koinModule.loadCoroutineScope(((ISDKDispatchers)scope.e(Reflection.b(ISDKDispatchers.class), null, null)), ((CoroutineExceptionHandler)scope.e(Reflection.b(CoroutineExceptionHandler.class), new StringQualifier("sdk"), null)), ((Job)scope.e(Reflection.b(Job.class), new StringQualifier("public_job"), null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createCoroutineScope(((Scope)scope), ((ParametersHolder)parameters));
    }
}
