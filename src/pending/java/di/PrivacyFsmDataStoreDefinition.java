/*
 * Gives Koin a function that builds a DataStore through a KoinModule. invoke casts its arguments
 * and passes them to createPrivacyFsmDataStore. That method resolves a Context and a qualified
 * CoroutineDispatcher from the calling scope and hands both to the module's privacyFsmDataStore.
 */
package di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.unity3d.services.core.di.KoinModule;

import kotlinx.coroutines.CoroutineDispatcher;

import org.koin.core.qualifier.StringQualifier;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class PrivacyFsmDataStoreDefinition extends Lambda implements Function2 {
    /**
     * The module is set in the constructor and does the building on each call.
     */
    final KoinModule module;

    PrivacyFsmDataStoreDefinition(KoinModule koinModule) {
        super(2);
        this.module = koinModule;
    }

    public final DataStore createPrivacyFsmDataStore(Scope scope, ParametersHolder parametersHolder) {
        // Throws if the scope or the parameters are null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        KoinModule koinModule = this.module;
        // The Context is looked up by type with no qualifier.
        Context context = (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // The qualifier "io_dispatcher" picks one CoroutineDispatcher definition among others of
        // that type, and Koin fails if none carries this name.
        StringQualifier qualifier = new StringQualifier("io_dispatcher");
        return koinModule.privacyFsmDataStore(context, ((CoroutineDispatcher)scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), qualifier, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createPrivacyFsmDataStore(((Scope)scope), ((ParametersHolder)parameters));
    }
}
