/*
 * Resolves the DataStore registered under "auid.pb" from the Koin scope and hands it to the
 * captured KoinModule, which returns the ByteStringDataSource. The module is fixed at construction
 * and reused on every invoke.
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

/**
 * Wraps the "auid.pb" DataStore as a ByteStringDataSource through the captured module.
 */
final class AuidDataSourceDefinition extends Lambda<ByteStringDataSource> implements Function2<Scope, ParametersHolder, ByteStringDataSource> {
    /**
     * Set once by the constructor. Every invoke calls through it, so a null module fails on the
     * first call.
     */
    final KoinModule $koinModule;

    AuidDataSourceDefinition(KoinModule koinModule) {
        super(2);
        this.$koinModule = koinModule;
    }

    /**
     * The DataStore lookup runs before the module call, so a missing "auid.pb" binding fails in
     * scope.get and the module is never reached.
     */
    public final ByteStringDataSource invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        KoinModule koinModule = this.$koinModule;
        // Calls the one-argument auidDataStore, not the three-argument form that creates the store
        // itself.
        return koinModule.auidDataStore((DataStore) scope.get(Reflection.getOrCreateKotlinClass(DataStore.class), new StringQualifier("auid.pb"), null));
    }
}
