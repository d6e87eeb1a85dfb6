/*
 * Builds a HandleGatewayAndroidEventResponse for Koin with its no-argument constructor. It
 * resolves nothing from the scope and ignores any parameters passed in.
 */
package di;

import com.unity3d.ads.core.domain.events.HandleGatewayAndroidEventResponse;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class HandleGatewayAndroidEventResponseDefinition extends Lambda<HandleGatewayAndroidEventResponse> implements Function2<Scope, ParametersHolder, HandleGatewayAndroidEventResponse> {

    /**
     * The class has no fields, so one shared instance can serve every resolution.
     */
    public static final HandleGatewayAndroidEventResponseDefinition INSTANCE = new HandleGatewayAndroidEventResponseDefinition();

    HandleGatewayAndroidEventResponseDefinition() {
        super(2);
    }

    @Override
    public HandleGatewayAndroidEventResponse invoke(Scope scope, ParametersHolder parameters) {
        return new HandleGatewayAndroidEventResponse();
    }
}
