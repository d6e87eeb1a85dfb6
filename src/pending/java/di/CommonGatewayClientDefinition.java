/*
 * Wires a CommonGatewayClient from four unqualified dependencies in the Koin scope: an HttpClient,
 * a HandleGatewayUniversalResponse, a SendDiagnosticEvent and a SessionRepository. The definition
 * is stateless and shared through INSTANCE.
 */
package di;

import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;
import com.unity3d.ads.gatewayclient.CommonGatewayClient;
import com.unity3d.services.core.network.core.HttpClient;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class CommonGatewayClientDefinition extends Lambda<CommonGatewayClient> implements Function2<Scope, ParametersHolder, CommonGatewayClient> {
    public static final CommonGatewayClientDefinition INSTANCE = new CommonGatewayClientDefinition();

    CommonGatewayClientDefinition() {
        super(2);
    }

    /**
     * Arguments are resolved left to right in constructor order. The constructor runs only after
     * all four lookups succeed, and a missing definition stops the build with Koin's lookup
     * exception. The ParametersHolder is never read.
     */
    public final CommonGatewayClient invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new CommonGatewayClient((HttpClient) scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null), (HandleGatewayUniversalResponse) scope.get(Reflection.getOrCreateKotlinClass(HandleGatewayUniversalResponse.class), null, null), (SendDiagnosticEvent) scope.get(Reflection.getOrCreateKotlinClass(SendDiagnosticEvent.class), null, null), (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
    }
}
