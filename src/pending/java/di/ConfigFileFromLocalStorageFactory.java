/*
 * Supplies a ConfigFileFromLocalStorage built around the scope's unqualified ISDKDispatchers, as a
 * two-argument Kotlin lambda that Koin calls with a scope and a parameters holder.
 */
package di;

import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Stateless, so the single shared INSTANCE is reused for every resolution.
 */
final class ConfigFileFromLocalStorageFactory extends Lambda implements Function2 {
    public static final ConfigFileFromLocalStorageFactory INSTANCE = new ConfigFileFromLocalStorageFactory();

    ConfigFileFromLocalStorageFactory() {
        // Arity 2 matches the receiver scope plus the parameters holder.
        super(2);
    }

    /**
     * Gives ConfigFileFromLocalStorage the unqualified ISDKDispatchers. The parameters holder is
     * null-checked but not otherwise used.
     */
    public final ConfigFileFromLocalStorage invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup is by type alone, with no qualifier and null parameters. If the scope has no
        // ISDKDispatchers definition, the get fails before the constructor runs.
        return new ConfigFileFromLocalStorage((ISDKDispatchers) single.get(Reflection.getOrCreateKotlinClass(ISDKDispatchers.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // This untyped entry point is reached through Function2. It casts both arguments and
        // forwards them to the typed invoke.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
