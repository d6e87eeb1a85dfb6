/*
 * Creates an OperativeEventRepository with its no-argument constructor for Koin.
 */
package di;

import com.unity3d.ads.core.data.repository.OperativeEventRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class OperativeEventRepositoryDefinition extends Lambda<OperativeEventRepository> implements Function2<Scope, ParametersHolder, OperativeEventRepository> {
    public static final OperativeEventRepositoryDefinition INSTANCE = new OperativeEventRepositoryDefinition();

    OperativeEventRepositoryDefinition() {
        super(2);
    }

    /**
     * Each call yields a fresh repository and resolves nothing from the scope; the null checks on
     * scope and parameters are the only work done before construction.
     */
    public final OperativeEventRepository invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new OperativeEventRepository();
    }
}
