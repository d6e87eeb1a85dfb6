package di;

import androidx.datastore.core.DataStore;

import com.unity3d.ads.core.data.datasource.ByteStringDataSource;
import com.unity3d.services.core.di.KoinModule;

import lu.StringQualifier;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Wraps a DataStore in a ByteStringDataSource through the module's privacyDataStore. That is why
 * the module is kept instead of a shared INSTANCE.
 */
final class PrivacyByteStringDataSourceDefinition extends Lambda implements Function2 {
    final KoinModule module;

    PrivacyByteStringDataSourceDefinition(KoinModule koinModule) {
        super(2);
        this.module = koinModule;
    }

    public final ByteStringDataSource createPrivacyByteStringDataSource(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        // Only the "privacy.pb" qualifier sets this DataStore request apart from other DataStore
        // lookups, so the string must match exactly.
        return this.module.privacyDataStore(((DataStore)scope.e(Reflection.b(DataStore.class), new StringQualifier("privacy.pb"), null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createPrivacyByteStringDataSource(((Scope)scope), ((ParametersHolder)parameters));
    }
}
