/*
 * Gives Koin a function that builds a HandleAndroidGatewayInitializationResponse from four
 * dependencies in the calling scope. Koin calls invoke with a Scope and a ParametersHolder, and
 * invoke casts both and passes them to createGatewayInitializationResponse. That method resolves
 * the dependencies and passes them positionally to the constructor.
 */
package di;

import com.unity3d.ads.core.data.manager.TransactionEventManager;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse;
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.qualifier.StringQualifier;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class GatewayInitializationResponseDefinition extends Lambda implements Function2 {
    /**
     * One stateless instance is shared.
     */
    public static final GatewayInitializationResponseDefinition INSTANCE = new GatewayInitializationResponseDefinition();

    GatewayInitializationResponseDefinition() {
        super(2);
    }

    public final HandleAndroidGatewayInitializationResponse createGatewayInitializationResponse(Scope scope, ParametersHolder parametersHolder) {
        // Throws if either argument is null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // TransactionEventManager, TriggerInitializationCompletedRequest and SessionRepository are
        // each resolved by type alone. The CoroutineScope must carry the qualifier "init_scope",
        // so other CoroutineScope definitions in the container are not used here. A missing
        // definition for any lookup makes Koin fail.
        return new HandleAndroidGatewayInitializationResponse(((TransactionEventManager)scope.get(Reflection.getOrCreateKotlinClass(TransactionEventManager.class), null, null)), ((TriggerInitializationCompletedRequest)scope.get(Reflection.getOrCreateKotlinClass(TriggerInitializationCompletedRequest.class), null, null)), ((SessionRepository)scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null)), ((CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), new StringQualifier("init_scope"), null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // Wrong argument types cause a ClassCastException.
        return this.createGatewayInitializationResponse(((Scope)scope), ((ParametersHolder)parameters));
    }
}
