/*
 * Assembles a TriggerAndroidInitializationCompletedRequest from four collaborators resolved in the
 * invoking Koin scope: the completed-request builder, the "init_req" request policy, the gateway
 * client and the diagnostic sender. The definition holds no state, so the single INSTANCE can be
 * reused.
 */
package di;

import com.unity3d.ads.core.domain.GetInitializationCompletedRequest;
import com.unity3d.ads.core.domain.GetRequestPolicy;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;
import com.unity3d.ads.core.domain.TriggerAndroidInitializationCompletedRequest;
import com.unity3d.ads.gatewayclient.GatewayClient;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

/**
 * Builds the sender for the initialization-completed request.
 */
final class TriggerAndroidInitializationCompletedRequestDefinition extends Lambda<TriggerAndroidInitializationCompletedRequest> implements Function2<Scope, ParametersHolder, TriggerAndroidInitializationCompletedRequest> {
    public static final TriggerAndroidInitializationCompletedRequestDefinition INSTANCE = new TriggerAndroidInitializationCompletedRequestDefinition();

    TriggerAndroidInitializationCompletedRequestDefinition() {
        super(2);
    }

    /**
     * Java evaluates the arguments left to right, so if several bindings are missing, the first
     * failure comes from the GetInitializationCompletedRequest lookup. The gateway client is
     * requested as the GatewayClient type, so whatever is bound to that type is used, not a
     * particular class such as CommonGatewayClient.
     */
    public final TriggerAndroidInitializationCompletedRequest invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the request policy is qualified. "init_req" selects the policy registered under
        // that name; without it the lookup targets an unqualified GetRequestPolicy instead. The
        // other three come by type alone.
        return new TriggerAndroidInitializationCompletedRequest((GetInitializationCompletedRequest) scope.get(Reflection.getOrCreateKotlinClass(GetInitializationCompletedRequest.class), null, null), (GetRequestPolicy) scope.get(Reflection.getOrCreateKotlinClass(GetRequestPolicy.class), new StringQualifier("init_req"), null), (GatewayClient) scope.get(Reflection.getOrCreateKotlinClass(GatewayClient.class), null, null), (SendDiagnosticEvent) scope.get(Reflection.getOrCreateKotlinClass(SendDiagnosticEvent.class), null, null));
    }
}
