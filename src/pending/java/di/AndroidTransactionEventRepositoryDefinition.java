/*
 * Creates an AndroidTransactionEventRepository with no constructor arguments, exposed through one
 * stateless shared INSTANCE.
 */
package di;

import com.unity3d.ads.core.data.repository.AndroidTransactionEventRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class AndroidTransactionEventRepositoryDefinition extends Lambda<AndroidTransactionEventRepository> implements Function2<Scope, ParametersHolder, AndroidTransactionEventRepository> {
    public static final AndroidTransactionEventRepositoryDefinition INSTANCE = new AndroidTransactionEventRepositoryDefinition();

    AndroidTransactionEventRepositoryDefinition() {
        super(2);
    }

    /**
     * A null argument fails the Intrinsics checks before construction; otherwise a new repository
     * is returned on each call, and nothing is resolved from the scope.
     */
    public final AndroidTransactionEventRepository invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AndroidTransactionEventRepository();
    }
}
