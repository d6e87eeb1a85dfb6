/*
 * Assembles InitializeSDK from nine definitions in the Koin scope: the SDK dispatchers, the local
 * config file loader and seven initialization state tasks. ConfigFileFromLocalStorageFactory and
 * InitializeStateCompleteFactory build two of those inputs, so this definition can only resolve
 * when those, or equivalent definitions, are available in the same scope.
 */
package di;

import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage;
import com.unity3d.services.core.domain.task.InitializeSDK;
import com.unity3d.services.core.domain.task.InitializeStateComplete;
import com.unity3d.services.core.domain.task.InitializeStateConfig;
import com.unity3d.services.core.domain.task.InitializeStateCreate;
import com.unity3d.services.core.domain.task.InitializeStateError;
import com.unity3d.services.core.domain.task.InitializeStateLoadCache;
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb;
import com.unity3d.services.core.domain.task.InitializeStateReset;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class InitializeSdkFactory extends Lambda implements Function2 {
    /**
     * Holds no state, so one shared instance serves every resolution.
     */
    public static final InitializeSdkFactory INSTANCE = new InitializeSdkFactory();

    InitializeSdkFactory() {
        // Arity 2 stands for the scope receiver and the parameters holder.
        super(2);
    }

    /**
     * Each get resolves by type only and passes null parameters, so the caller's holder never
     * reaches any dependency. Java evaluates the arguments left to right. The first definition
     * missing in constructor order is therefore the one that makes the build fail.
     */
    public final InitializeSDK invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        // Both null checks run before any of the nine lookups.
        Intrinsics.checkNotNullParameter(it, "it");
        // Nine unqualified arguments in constructor order: dispatchers, the local config loader,
        // then the reset, error, config, create, load-cache, load-web and complete states. Each
        // cast names a distinct type, so a misplaced argument fails to compile rather than passing
        // silently.
        return new InitializeSDK((ISDKDispatchers) single.get(Reflection.getOrCreateKotlinClass(ISDKDispatchers.class), null, null), (ConfigFileFromLocalStorage) single.get(Reflection.getOrCreateKotlinClass(ConfigFileFromLocalStorage.class), null, null), (InitializeStateReset) single.get(Reflection.getOrCreateKotlinClass(InitializeStateReset.class), null, null), (InitializeStateError) single.get(Reflection.getOrCreateKotlinClass(InitializeStateError.class), null, null), (InitializeStateConfig) single.get(Reflection.getOrCreateKotlinClass(InitializeStateConfig.class), null, null), (InitializeStateCreate) single.get(Reflection.getOrCreateKotlinClass(InitializeStateCreate.class), null, null), (InitializeStateLoadCache) single.get(Reflection.getOrCreateKotlinClass(InitializeStateLoadCache.class), null, null), (InitializeStateLoadWeb) single.get(Reflection.getOrCreateKotlinClass(InitializeStateLoadWeb.class), null, null), (InitializeStateComplete) single.get(Reflection.getOrCreateKotlinClass(InitializeStateComplete.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts the untyped arguments to Scope and ParametersHolder, then forwards them. Any other
        // argument types throw ClassCastException.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
