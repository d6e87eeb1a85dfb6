/*
 * Builds a UniversalRequestDataSource for Koin around a DataStore that is selected from the
 * calling scope by a string qualifier. The resolution parameters are ignored.
 */
package di;

import androidx.datastore.core.DataStore;

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.scope.Scope;

final class UniversalRequestDataSourceDefinition extends Lambda<UniversalRequestDataSource> implements Function2<Scope, ParametersHolder, UniversalRequestDataSource> {

    public static final UniversalRequestDataSourceDefinition INSTANCE = new UniversalRequestDataSourceDefinition();

    UniversalRequestDataSourceDefinition() {
        super(2);
    }

    @Override
    public UniversalRequestDataSource invoke(Scope scope, ParametersHolder parameters) {
        // DataStore is requested as a raw type, so its element type plays no part in the lookup.
        // Only the "universal_request.pb" qualifier tells this binding apart from other DataStore
        // bindings, and the cast is unchecked.
        return new UniversalRequestDataSource(
                (DataStore) scope.get(Reflection.getOrCreateKotlinClass(DataStore.class), new StringQualifier("universal_request.pb"), null)
        );
    }
}
