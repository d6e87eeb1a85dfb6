/*
 * Produces a GetAdAssetLoader by passing the scope's Context to provideGetAdCacheAssetLoader. It
 * is packaged as a two-argument Kotlin lambda that Koin calls with a scope and a parameters
 * holder.
 */
package di;

import android.content.Context;

import com.unity3d.ads.adplayer.GetAdAssetLoader;
import com.unity3d.ads.adplayer.GetAdAssetLoaderKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class GetAdAssetLoaderFactory extends Lambda implements Function2 {
    /**
     * There are no fields, so one shared instance covers every use.
     */
    public static final GetAdAssetLoaderFactory INSTANCE = new GetAdAssetLoaderFactory();

    GetAdAssetLoaderFactory() {
        // Declares arity 2, one for the receiver scope and one for the parameters holder.
        super(2);
    }

    /**
     * Delegates to provideGetAdCacheAssetLoader with the scope's Context. Whatever that provider
     * returns is handed back unchanged. The parameters holder is not read.
     */
    public final GetAdAssetLoader invoke(Scope single, ParametersHolder it) {
        // Null checks come before the lookup, so a null argument throws before any Context is
        // resolved.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Context is looked up unqualified with null parameters, and nothing is built here
        // beyond what the provider returns.
        return GetAdAssetLoaderKt.provideGetAdCacheAssetLoader((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts the untyped arguments and forwards them to the typed invoke.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
