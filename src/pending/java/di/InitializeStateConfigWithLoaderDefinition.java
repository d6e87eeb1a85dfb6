/*
 * Builds an InitializeStateConfigWithLoader for Koin from four collaborators in the calling scope:
 * ISDKDispatchers, InitializeStateNetworkError, TokenStorage and SDKMetricsSender. Nothing is read
 * from the ParametersHolder.
 */
package di;

import com.unity3d.services.ads.token.TokenStorage;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader;
import com.unity3d.services.core.domain.task.InitializeStateNetworkError;
import com.unity3d.services.core.request.metrics.SDKMetricsSender;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class InitializeStateConfigWithLoaderDefinition extends Lambda<InitializeStateConfigWithLoader> implements Function2<Scope, ParametersHolder, InitializeStateConfigWithLoader> {

    public static final InitializeStateConfigWithLoaderDefinition INSTANCE = new InitializeStateConfigWithLoaderDefinition();

    InitializeStateConfigWithLoaderDefinition() {
        super(2);
    }

    @Override
    public InitializeStateConfigWithLoader invoke(Scope scope, ParametersHolder parameters) {
        // The lookups run left to right in constructor order, each taking the unqualified binding
        // of its type. TokenStorage is requested by its declared type, so whatever is registered
        // under exactly that type is used. If any binding is missing, resolution fails before the
        // object is built.
        return new InitializeStateConfigWithLoader(
                (ISDKDispatchers) scope.get(Reflection.getOrCreateKotlinClass(ISDKDispatchers.class), null, null),
                (InitializeStateNetworkError) scope.get(Reflection.getOrCreateKotlinClass(InitializeStateNetworkError.class), null, null),
                (TokenStorage) scope.get(Reflection.getOrCreateKotlinClass(TokenStorage.class), null, null),
                (SDKMetricsSender) scope.get(Reflection.getOrCreateKotlinClass(SDKMetricsSender.class), null, null)
        );
    }
}
