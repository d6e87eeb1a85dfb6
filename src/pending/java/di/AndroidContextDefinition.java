/*
 * Gives Koin a function that returns the Android Context held by a KoinModule. invoke casts its
 * two arguments and passes them to createAndroidContext, which ignores the scope's contents and
 * asks the module directly.
 */
package di;

import android.content.Context;

import com.unity3d.services.core.di.KoinModule;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class AndroidContextDefinition extends Lambda implements Function2 {
    /**
     * The module is set in the constructor and read on each call. The returned Context comes from
     * this module, not from a scope lookup.
     */
    final KoinModule module;

    AndroidContextDefinition(KoinModule koinModule) {
        super(2);
        this.module = koinModule;
    }

    public final Context createAndroidContext(Scope scope, ParametersHolder parametersHolder) {
        // Throws if the scope or the parameters are null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Returns whatever androidContext() gives back at call time.
        return this.module.androidContext();
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createAndroidContext(((Scope)scope), ((ParametersHolder)parameters));
    }
}
