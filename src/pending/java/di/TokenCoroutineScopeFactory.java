/*
 * Hands the module's getTokenCoroutineScope the SDK dispatchers, the "sdk" exception handler and
 * the "public_job" Job resolved from the Koin scope, and returns the CoroutineScope that method
 * builds. The module is captured at construction and read on each call. The receiver is labelled
 * "$this$factory" in null-check messages.
 */
package di;

import com.unity3d.services.core.di.KoinModule;
import com.unity3d.services.core.domain.ISDKDispatchers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

final class TokenCoroutineScopeFactory extends Lambda implements Function2 {
    /**
     * The module is set once in the constructor and used for every scope built.
     */
    final KoinModule $module;

    TokenCoroutineScopeFactory(KoinModule koinModule) {
        super(2);
        // Each instance is bound to the module passed here.
        this.$module = koinModule;
    }

    /**
     * The three gets run in argument order with null parameters. The holder is only null-checked.
     */
    public final CoroutineScope invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The module is copied to a local before the call. The scope returned is whatever
        // getTokenCoroutineScope produces and is not assembled in this class.
        KoinModule koinModule = this.$module;
        // Takes the same three inputs as the general coroutine scope: dispatchers, the "sdk"
        // handler and the "public_job" Job. It differs only by building through
        // getTokenCoroutineScope.
        return koinModule.getTokenCoroutineScope((ISDKDispatchers) factory.get(Reflection.getOrCreateKotlinClass(ISDKDispatchers.class), null, null), (CoroutineExceptionHandler) factory.get(Reflection.getOrCreateKotlinClass(CoroutineExceptionHandler.class), new StringQualifier("sdk"), null), (Job) factory.get(Reflection.getOrCreateKotlinClass(Job.class), new StringQualifier("public_job"), null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts and forwards to the typed invoke.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
