/*
 * Creates a FetchGLInfoDataMigration that depends on the scope's GetOpenGLRendererInfo. It is
 * exposed as a Koin definition lambda whose generic invoke casts its arguments and calls the typed
 * one.
 */
package di;

import com.unity3d.ads.core.data.datasource.FetchGLInfoDataMigration;
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class FetchGlInfoDataMigrationFactory extends Lambda implements Function2 {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final FetchGlInfoDataMigrationFactory INSTANCE = new FetchGlInfoDataMigrationFactory();

    FetchGlInfoDataMigrationFactory() {
        // Arity 2 covers the scope receiver and the parameters holder.
        super(2);
    }

    /**
     * Gives FetchGLInfoDataMigration the unqualified GetOpenGLRendererInfo. The parameters holder
     * is null-checked but never read.
     */
    public final FetchGLInfoDataMigration invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup is by type only, with no qualifier and null parameters. A missing definition
        // makes the get fail, so no migration is built.
        return new FetchGLInfoDataMigration((GetOpenGLRendererInfo) single.get(Reflection.getOrCreateKotlinClass(GetOpenGLRendererInfo.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts and forwards to the typed invoke.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
