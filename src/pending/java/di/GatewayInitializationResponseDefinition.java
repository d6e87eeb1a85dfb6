package di;

import com.unity3d.ads.core.data.manager.TransactionEventManager;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse;
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest;

import js.CoroutineScope;

import lu.StringQualifier;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Builds the gateway initialization response handler from the transaction event manager, the
 * completion trigger, the session and a coroutine scope.
 */
final class GatewayInitializationResponseDefinition extends Lambda implements Function2 {
    public static final GatewayInitializationResponseDefinition INSTANCE = new GatewayInitializationResponseDefinition();

    GatewayInitializationResponseDefinition() {
        super(2);
    }

    public final HandleAndroidGatewayInitializationResponse createGatewayInitializationResponse(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        // Only the CoroutineScope is qualified, as "init_scope". Renaming that string changes
        // which scope the handler receives. Lookups run left to right in the order shown.
        return new HandleAndroidGatewayInitializationResponse(((TransactionEventManager)scope.e(Reflection.b(TransactionEventManager.class), null, null)), ((TriggerInitializationCompletedRequest)scope.e(Reflection.b(TriggerInitializationCompletedRequest.class), null, null)), ((SessionRepository)scope.e(Reflection.b(SessionRepository.class), null, null)), ((CoroutineScope)scope.e(Reflection.b(CoroutineScope.class), new StringQualifier("init_scope"), null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createGatewayInitializationResponse(((Scope)scope), ((ParametersHolder)parameters));
    }
}
