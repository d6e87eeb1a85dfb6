/*
 * Creates a CommonAwaitInitialization from the container's unqualified SessionRepository.
 */
package di;

import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.CommonAwaitInitialization;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class CommonAwaitInitializationDefinition extends Lambda<CommonAwaitInitialization> implements Function2<Scope, ParametersHolder, CommonAwaitInitialization> {
    public static final CommonAwaitInitializationDefinition INSTANCE = new CommonAwaitInitializationDefinition();

    CommonAwaitInitializationDefinition() {
        super(2);
    }

    /**
     * The receiver is labelled $this$factory rather than $this$single. The method builds a new
     * object on every call, while the SessionRepository comes from whatever definition the scope
     * holds for it. The parameters holder is only null-checked.
     */
    public final CommonAwaitInitialization invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new CommonAwaitInitialization((SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
    }
}
