/*
 * Produces a GetWebViewCacheAssetLoader by passing the scope's Context to
 * provideGetWebViewCacheAssetLoader. It is packaged as a two-argument Kotlin lambda whose Object
 * bridge casts and forwards to the typed invoke.
 */
package di;

import android.content.Context;

import com.unity3d.ads.adplayer.GetWebViewAssetLoaderKt;
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class WebViewCacheAssetLoaderFactory extends Lambda implements Function2 {
    /**
     * The class holds no state, so one instance covers every use.
     */
    public static final WebViewCacheAssetLoaderFactory INSTANCE = new WebViewCacheAssetLoaderFactory();

    WebViewCacheAssetLoaderFactory() {
        // Arity 2 stands for the scope receiver and the parameters holder.
        super(2);
    }

    /**
     * Delegates to provideGetWebViewCacheAssetLoader with the scope's Context and returns its
     * result as is. The parameters are not read.
     */
    public final GetWebViewCacheAssetLoader invoke(Scope single, ParametersHolder it) {
        // A null argument throws here, before the Context is looked up.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Context lookup is unqualified and passes null parameters. A missing Context makes
        // the get fail before the provider is called.
        return GetWebViewAssetLoaderKt.provideGetWebViewCacheAssetLoader((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts the untyped arguments and forwards them. Mismatched types throw
        // ClassCastException.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
