/*
 * Supplies a new AndroidLifecycleDataSource to Koin through its no-argument constructor, so it
 * needs nothing else from the container.
 */
package di;

import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class AndroidLifecycleDataSourceDefinition extends Lambda<AndroidLifecycleDataSource> implements Function2<Scope, ParametersHolder, AndroidLifecycleDataSource> {
    public static final AndroidLifecycleDataSourceDefinition INSTANCE = new AndroidLifecycleDataSourceDefinition();

    AndroidLifecycleDataSourceDefinition() {
        super(2);
    }

    /**
     * Each call constructs a fresh object; any sharing across lookups depends on how the
     * definition is registered, not on this method. Both arguments must be non-null, but neither
     * is used.
     */
    public final AndroidLifecycleDataSource invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AndroidLifecycleDataSource();
    }
}
