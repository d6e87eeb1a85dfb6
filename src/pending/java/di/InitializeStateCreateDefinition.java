/*
 * Builds an InitializeStateCreate for Koin around the scope's ISDKDispatchers. The resolution
 * parameters are ignored.
 */
package di;

import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeStateCreate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class InitializeStateCreateDefinition extends Lambda<InitializeStateCreate> implements Function2<Scope, ParametersHolder, InitializeStateCreate> {

    public static final InitializeStateCreateDefinition INSTANCE = new InitializeStateCreateDefinition();

    InitializeStateCreateDefinition() {
        super(2);
    }

    @Override
    public InitializeStateCreate invoke(Scope scope, ParametersHolder parameters) {
        // ISDKDispatchers comes from its unqualified binding with no parameters. If that binding
        // is absent, Koin fails the lookup rather than passing null.
        return new InitializeStateCreate(
                (ISDKDispatchers) scope.get(Reflection.getOrCreateKotlinClass(ISDKDispatchers.class), null, null)
        );
    }
}
