package di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.unity3d.services.core.di.KoinModule;

import js.CoroutineDispatcher;

import lu.StringQualifier;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Produces a DataStore through the module's privacyFsmDataStore, which needs both the Android
 * Context and a dispatcher.
 */
final class PrivacyFsmDataStoreDefinition extends Lambda implements Function2 {
    final KoinModule module;

    PrivacyFsmDataStoreDefinition(KoinModule koinModule) {
        super(2);
        this.module = koinModule;
    }

    public final DataStore createPrivacyFsmDataStore(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        KoinModule koinModule = this.module;
        Context context = (Context)scope.e(Reflection.b(Context.class), null, null);
        // The dispatcher is requested under "io_dispatcher", which differs from an unqualified
        // CoroutineDispatcher request. The Context lookup above runs first, as its own statement.
        StringQualifier qualifier = new StringQualifier("io_dispatcher");
        return koinModule.privacyFsmDataStore(context, ((CoroutineDispatcher)scope.e(Reflection.b(CoroutineDispatcher.class), qualifier, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createPrivacyFsmDataStore(((Scope)scope), ((ParametersHolder)parameters));
    }
}
