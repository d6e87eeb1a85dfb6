/*
 * Resolves the DataStore named "iap_transaction.pb" and has the KoinModule wrap it as a
 * ByteStringDataSource. Unlike the stateless factories, it keeps the module it was constructed
 * with, and each call goes through that module.
 */
package di;

import androidx.datastore.core.DataStore;

import com.unity3d.ads.core.data.datasource.ByteStringDataSource;
import com.unity3d.services.core.di.KoinModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

final class IapTransactionByteStringDataSourceFactory extends Lambda implements Function2 {
    /**
     * This is the module captured at construction. The factory calls its iapTransactionDataStore
     * overload but never reassigns it.
     */
    final KoinModule $module;

    IapTransactionByteStringDataSourceFactory(KoinModule koinModule) {
        super(2);
        // Each instance is bound to the one module passed in here.
        this.$module = koinModule;
    }

    /**
     * Both arguments are null-checked, but the holder is never read.
     */
    public final ByteStringDataSource invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        KoinModule koinModule = this.$module;
        // This qualifier must match the name of the DataStore definition. The module's
        // iapTransactionDataStore overload that takes a DataStore wraps it as a
        // ByteStringDataSource.
        StringQualifier named = new StringQualifier("iap_transaction.pb");
        // The raw DataStore cast checks only that the result is a DataStore, not what it stores.
        // The named lookup passes null parameters.
        return koinModule.iapTransactionDataStore((DataStore) single.get(Reflection.getOrCreateKotlinClass(DataStore.class), named, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts the untyped arguments and forwards them to the typed invoke.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
