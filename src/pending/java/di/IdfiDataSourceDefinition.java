/*
 * Turns a DataStore into a ByteStringDataSource by calling KoinModule.idfiDataStore on the
 * DataStore registered under the "idfi.pb" qualifier. It captures the module it was built with
 * instead of using a shared instance.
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

final class IdfiDataSourceDefinition extends Lambda<ByteStringDataSource> implements Function2<Scope, ParametersHolder, ByteStringDataSource> {
    /**
     * Module whose idfiDataStore method produces the data source; assigned once in the
     * constructor.
     */
    final KoinModule $koinModule;

    IdfiDataSourceDefinition(KoinModule koinModule) {
        super(2);
        this.$koinModule = koinModule;
    }

    /**
     * The scope must hold a DataStore definition qualified "idfi.pb"; an unqualified DataStore
     * does not satisfy this lookup.
     */
    public final ByteStringDataSource invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        KoinModule koinModule = this.$koinModule;
        return koinModule.idfiDataStore((DataStore) scope.get(Reflection.getOrCreateKotlinClass(DataStore.class), new StringQualifier("idfi.pb"), null));
    }
}
