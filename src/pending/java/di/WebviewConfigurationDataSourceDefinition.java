/*
 * Builds a WebviewConfigurationDataSource for Koin around a DataStore that is selected from the
 * calling scope by a string qualifier. The resolution parameters are ignored.
 */
package di;

import androidx.datastore.core.DataStore;

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.scope.Scope;

final class WebviewConfigurationDataSourceDefinition extends Lambda<WebviewConfigurationDataSource> implements Function2<Scope, ParametersHolder, WebviewConfigurationDataSource> {

    public static final WebviewConfigurationDataSourceDefinition INSTANCE = new WebviewConfigurationDataSourceDefinition();

    WebviewConfigurationDataSourceDefinition() {
        super(2);
    }

    @Override
    public WebviewConfigurationDataSource invoke(Scope scope, ParametersHolder parameters) {
        // The raw DataStore type cannot tell stores apart by element type. The "webview_config.pb"
        // qualifier alone chooses which registered DataStore is used, and the cast is unchecked.
        return new WebviewConfigurationDataSource(
                (DataStore) scope.get(Reflection.getOrCreateKotlinClass(DataStore.class), new StringQualifier("webview_config.pb"), null)
        );
    }
}
