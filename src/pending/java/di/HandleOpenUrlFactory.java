/*
 * Supplies an AndroidHandleOpenUrl to Koin, built around the Context resolved from the given
 * scope. The untyped invoke casts its arguments and forwards them to the typed one.
 */
package di;

import android.content.Context;

import com.unity3d.ads.core.domain.AndroidHandleOpenUrl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class HandleOpenUrlFactory extends Lambda implements Function2 {
    public static final HandleOpenUrlFactory INSTANCE = new HandleOpenUrlFactory();

    HandleOpenUrlFactory() {
        super(2);
    }

    public final AndroidHandleOpenUrl invoke(Scope scope, ParametersHolder it) {
        // Throws if Koin passes a null scope; the parameters holder is checked but never read.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AndroidHandleOpenUrl((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // A receiver or argument of another type fails here with a ClassCastException.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
