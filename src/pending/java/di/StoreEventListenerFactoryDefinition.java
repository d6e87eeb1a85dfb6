/*
 * Gives Koin a function that builds a StoreEventListenerFactory around the StoreWebViewEventSender
 * found in the calling scope. Koin calls invoke with a Scope and a ParametersHolder, and invoke
 * casts both and passes them to createStoreEventListenerFactory.
 */
package di;

import com.unity3d.services.store.StoreWebViewEventSender;
import com.unity3d.services.store.core.StoreEventListenerFactory;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class StoreEventListenerFactoryDefinition extends Lambda implements Function2 {
    /**
     * The class holds no state, so one shared instance is used.
     */
    public static final StoreEventListenerFactoryDefinition INSTANCE = new StoreEventListenerFactoryDefinition();

    StoreEventListenerFactoryDefinition() {
        super(2);
    }

    public final StoreEventListenerFactory createStoreEventListenerFactory(Scope scope, ParametersHolder parametersHolder) {
        // Throws if either argument is null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The sender is resolved by type with no qualifier or parameters, and Koin fails if no
        // definition exists.
        return new StoreEventListenerFactory(((StoreWebViewEventSender)scope.get(Reflection.getOrCreateKotlinClass(StoreWebViewEventSender.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // Arguments of any other type cause a ClassCastException.
        return this.createStoreEventListenerFactory(((Scope)scope), ((ParametersHolder)parameters));
    }
}
