/*
 * Gives Koin a function that builds a ByteStringDataSource through a KoinModule. invoke casts its
 * arguments and passes them to createPrivacyByteStringDataSource. That method fetches a qualified
 * DataStore from the calling scope and wraps it with the module's privacyDataStore.
 */
package di;

import androidx.datastore.core.DataStore;

import com.unity3d.ads.core.data.datasource.ByteStringDataSource;
import com.unity3d.services.core.di.KoinModule;

import org.koin.core.qualifier.StringQualifier;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class PrivacyByteStringDataSourceDefinition extends Lambda implements Function2 {
    /**
     * The module is set once in the constructor and builds the data source on each call.
     */
    final KoinModule module;

    PrivacyByteStringDataSourceDefinition(KoinModule koinModule) {
        super(2);
        this.module = koinModule;
    }

    public final ByteStringDataSource createPrivacyByteStringDataSource(Scope scope, ParametersHolder parametersHolder) {
        // Throws if either argument is null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The qualifier "privacy.pb" selects one DataStore out of possibly several with the same
        // raw type. Without it, Koin would look for an unqualified DataStore instead, and it fails
        // if no definition matches.
        return this.module.privacyDataStore(((DataStore)scope.get(Reflection.getOrCreateKotlinClass(DataStore.class), new StringQualifier("privacy.pb"), null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createPrivacyByteStringDataSource(((Scope)scope), ((ParametersHolder)parameters));
    }
}
