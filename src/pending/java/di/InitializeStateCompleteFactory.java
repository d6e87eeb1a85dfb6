/*
 * Builds the InitializeStateComplete that InitializeSdkFactory resolves as its last constructor
 * argument, using the scope's unqualified ISDKDispatchers. It is a two-argument Kotlin lambda
 * whose Object bridge casts and forwards to the typed invoke.
 */
package di;

import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateComplete;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class InitializeStateCompleteFactory extends Lambda implements Function2 {
    /**
     * There are no fields, so one shared instance suffices.
     */
    public static final InitializeStateCompleteFactory INSTANCE = new InitializeStateCompleteFactory();

    InitializeStateCompleteFactory() {
        // Declares arity 2 to match the receiver and the holder.
        super(2);
    }

    /**
     * Gives InitializeStateComplete the unqualified ISDKDispatchers. The scope is used only for
     * that; the parameters holder is null-checked and ignored.
     */
    public final InitializeStateComplete invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The dispatchers are resolved by type with null parameters. A missing definition fails
        // here and leaves no state built.
        return new InitializeStateComplete((ISDKDispatchers) single.get(Reflection.getOrCreateKotlinClass(ISDKDispatchers.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts both arguments and calls the typed invoke.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
