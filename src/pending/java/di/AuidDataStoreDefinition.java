/*
 * Produces a DataStore by delegating to KoinModule.auidDataStore with three dependencies resolved
 * from the scope. Because it captures the KoinModule instance it was created with, it has no
 * shared INSTANCE.
 */
package di;

import android.content.Context;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;

import com.unity3d.services.core.di.KoinModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import kotlinx.coroutines.CoroutineDispatcher;

final class AuidDataStoreDefinition extends Lambda<DataStore> implements Function2<Scope, ParametersHolder, DataStore> {
    /**
     * Module whose auidDataStore method builds the result; set once in the constructor.
     */
    final KoinModule $koinModule;

    AuidDataStoreDefinition(KoinModule koinModule) {
        super(2);
        this.$koinModule = koinModule;
    }

    /**
     * Resolves, in argument order, the unqualified Context, the "io_dispatcher"
     * CoroutineDispatcher and the DataMigration qualified "supersonic_shared_preferen". A missing
     * definition for any of them makes the lookup throw before auidDataStore runs.
     */
    public final DataStore invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        KoinModule koinModule = this.$koinModule;
        return koinModule.auidDataStore((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("io_dispatcher"), null), (DataMigration) scope.get(Reflection.getOrCreateKotlinClass(DataMigration.class), new StringQualifier("supersonic_shared_preferen"), null));
    }
}
