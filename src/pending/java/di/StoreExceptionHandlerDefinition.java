/*
 * Returns a new GatewayStoreExceptionHandler whenever it is invoked and resolves nothing from the
 * scope. invoke narrows its arguments and forwards them to createStoreExceptionHandler.
 */
package di;

import com.unity3d.services.store.core.GatewayStoreExceptionHandler;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Creates a GatewayStoreExceptionHandler with no dependencies. The scope goes to the check and is
 * never queried.
 */
final class StoreExceptionHandlerDefinition extends Lambda implements Function2 {
    /**
     * Created once at class load and shared, since the class keeps no state.
     */
    public static final StoreExceptionHandlerDefinition INSTANCE = new StoreExceptionHandlerDefinition();

    StoreExceptionHandlerDefinition() {
        // Arity 2 matches invoke's two arguments.
        super(2);
    }

    public final GatewayStoreExceptionHandler createStoreExceptionHandler(Scope scope, ParametersHolder parametersHolder) {
        // A null argument is still rejected here under its label, though neither argument is used.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new GatewayStoreExceptionHandler();
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // Other argument types throw ClassCastException here.
        return createStoreExceptionHandler((Scope)scope, (ParametersHolder)parameters);
    }
}
