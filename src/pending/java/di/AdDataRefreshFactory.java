/*
 * Resolves the four collaborators of AndroidRefresh from a Koin scope and constructs it. Koin
 * calls the generic two-argument invoke, which casts its arguments and forwards to the typed
 * invoke that does the lookups.
 */
package di;

import com.unity3d.ads.core.domain.AndroidRefresh;
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest;
import com.unity3d.ads.core.domain.GetRequestPolicy;
import com.unity3d.ads.gatewayclient.GatewayClient;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

final class AdDataRefreshFactory extends Lambda implements Function2 {
    /**
     * The class has no fields, so this one instance can back every registration of the definition.
     */
    public static final AdDataRefreshFactory INSTANCE = new AdDataRefreshFactory();

    AdDataRefreshFactory() {
        // Arity 2 tells the Kotlin runtime that this lambda takes the scope receiver and the
        // parameters holder.
        super(2);
    }

    public final AndroidRefresh invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        // A null receiver or holder throws here, naming "$this$single" or "it", before any lookup
        // runs. The holder's contents are never read, and every get below passes null parameters.
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the dispatcher ("default_dispatcher") and the request policy ("ad_req") are
        // qualified. The refresh request and gateway client use unqualified definitions. Renaming
        // either qualifier needs the matching declaration renamed too.
        return new AndroidRefresh((CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("default_dispatcher"), null), (GetAdDataRefreshRequest) single.get(Reflection.getOrCreateKotlinClass(GetAdDataRefreshRequest.class), null, null), (GetRequestPolicy) single.get(Reflection.getOrCreateKotlinClass(GetRequestPolicy.class), new StringQualifier("ad_req"), null), (GatewayClient) single.get(Reflection.getOrCreateKotlinClass(GatewayClient.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The casts throw ClassCastException if anything other than a Scope and a ParametersHolder
        // arrives.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
