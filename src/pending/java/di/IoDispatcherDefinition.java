/*
 * Exposes the dispatcher returned by KoinModule.ioDispatcher as a Koin definition; nothing is
 * resolved from the scope.
 */
package di;

import com.unity3d.services.core.di.KoinModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlinx.coroutines.CoroutineDispatcher;

final class IoDispatcherDefinition extends Lambda<CoroutineDispatcher> implements Function2<Scope, ParametersHolder, CoroutineDispatcher> {
    /**
     * Captured module on which ioDispatcher is called; set in the constructor.
     */
    final KoinModule $koinModule;

    IoDispatcherDefinition(KoinModule koinModule) {
        super(2);
        this.$koinModule = koinModule;
    }

    /**
     * Both arguments are only null-checked; the module's result is returned unchanged.
     */
    public final CoroutineDispatcher invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return this.$koinModule.ioDispatcher();
    }
}
