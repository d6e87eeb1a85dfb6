/*
 * Creates an InitializeStateNetworkError from the unqualified ISDKDispatchers in the Koin scope.
 * Its receiver is labelled "$this$factory" in null-check messages, where most of these definitions
 * use "$this$single". Koin calls the Object bridge, which casts and forwards to the typed invoke.
 */
package di;

import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateNetworkError;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Stateless, so the single shared INSTANCE is reused for every resolution.
 */
final class InitializeStateNetworkErrorFactory extends Lambda implements Function2 {
    public static final InitializeStateNetworkErrorFactory INSTANCE = new InitializeStateNetworkErrorFactory();

    InitializeStateNetworkErrorFactory() {
        // Arity 2 covers the scope receiver and the parameters holder.
        super(2);
    }

    /**
     * Gives InitializeStateNetworkError the unqualified ISDKDispatchers. The parameters holder is
     * null-checked but not otherwise used.
     */
    public final InitializeStateNetworkError invoke(Scope factory, ParametersHolder it) {
        // A null receiver throws with "$this$factory" in the message, and a null holder throws
        // with "it".
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup has no qualifier and null parameters, and the scope is used for nothing else.
        return new InitializeStateNetworkError((ISDKDispatchers) factory.get(Reflection.getOrCreateKotlinClass(ISDKDispatchers.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The casts fail with ClassCastException on arguments of the wrong type.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
