/*
 * Builds a CommonInitAwaitingGetHeaderBiddingToken by resolving four unqualified use-case objects
 * from Koin and handing them to its constructor.
 */
package di;

import com.unity3d.ads.core.domain.AwaitInitialization;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.ads.core.domain.GetHeaderBiddingToken;
import com.unity3d.ads.core.domain.GetInitializationState;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class CommonInitAwaitingGetHeaderBiddingTokenDefinition extends Lambda<CommonInitAwaitingGetHeaderBiddingToken> implements Function2<Scope, ParametersHolder, CommonInitAwaitingGetHeaderBiddingToken> {
    public static final CommonInitAwaitingGetHeaderBiddingTokenDefinition INSTANCE = new CommonInitAwaitingGetHeaderBiddingTokenDefinition();

    CommonInitAwaitingGetHeaderBiddingTokenDefinition() {
        // The 2 passed to Lambda is the arity, matching Function2's scope and parameters
        // arguments.
        super(2);
    }

    /**
     * The receiver is labelled $this$factory, and each call returns a new object. Arguments go in
     * the order GetHeaderBiddingToken, SendDiagnosticEvent, GetInitializationState,
     * AwaitInitialization. Each lookup is keyed by the class passed to getOrCreateKotlinClass, so
     * the cast on each result must match the class requested.
     */
    public final CommonInitAwaitingGetHeaderBiddingToken invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new CommonInitAwaitingGetHeaderBiddingToken((GetHeaderBiddingToken) scope.get(Reflection.getOrCreateKotlinClass(GetHeaderBiddingToken.class), null, null), (SendDiagnosticEvent) scope.get(Reflection.getOrCreateKotlinClass(SendDiagnosticEvent.class), null, null), (GetInitializationState) scope.get(Reflection.getOrCreateKotlinClass(GetInitializationState.class), null, null), (AwaitInitialization) scope.get(Reflection.getOrCreateKotlinClass(AwaitInitialization.class), null, null));
    }
}
