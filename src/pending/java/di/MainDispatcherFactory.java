/*
 * Provides a CoroutineDispatcher by asking the captured KoinModule for its main dispatcher,
 * without reading anything from the scope.
 */
package di;

import com.unity3d.services.core.di.KoinModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class MainDispatcherFactory extends Lambda implements Function2 {
    /**
     * The module is captured at construction and queried on each call.
     */
    final KoinModule $module;

    MainDispatcherFactory(KoinModule koinModule) {
        super(2);
        // Each instance stays tied to this module.
        this.$module = koinModule;
    }

    /**
     * Only calls the module's mainDispatcher. The scope and parameters are null-checked but supply
     * no dependency.
     */
    public final CoroutineDispatcher invoke(Scope single, ParametersHolder it) {
        // The null checks still apply, even though neither argument is used afterwards.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The result is exactly what mainDispatcher returns.
        return this.$module.mainDispatcher();
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts and forwards to the typed invoke.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
