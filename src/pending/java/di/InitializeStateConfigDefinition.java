/*
 * Builds an InitializeStateConfig for Koin from the scope's ISDKDispatchers and
 * InitializeStateConfigWithLoader. The resolution parameters are ignored.
 */
package di;

import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateConfig;
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class InitializeStateConfigDefinition extends Lambda<InitializeStateConfig> implements Function2<Scope, ParametersHolder, InitializeStateConfig> {

    public static final InitializeStateConfigDefinition INSTANCE = new InitializeStateConfigDefinition();

    InitializeStateConfigDefinition() {
        super(2);
    }

    @Override
    public InitializeStateConfig invoke(Scope scope, ParametersHolder parameters) {
        // Both lookups use null qualifiers and null parameters. Resolving
        // InitializeStateConfigWithLoader runs its own definition, with all of that definition's
        // dependencies, before this constructor is called.
        return new InitializeStateConfig(
                (ISDKDispatchers) scope.get(Reflection.getOrCreateKotlinClass(ISDKDispatchers.class), null, null),
                (InitializeStateConfigWithLoader) scope.get(Reflection.getOrCreateKotlinClass(InitializeStateConfigWithLoader.class), null, null)
        );
    }
}
