/*
 * Hands creation of a raw DataStore to the KoinModule's webViewConfigurationDataStore method. It
 * supplies the scope's Context and a CoroutineDispatcher selected by qualifier, and the
 * ParametersHolder is never read.
 */
package di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.unity3d.services.core.di.KoinModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.scope.Scope;

final class WebViewConfigurationDataStoreDefinition extends Lambda<DataStore> implements Function2<Scope, ParametersHolder, DataStore> {
    /**
     * Stores the module whose webViewConfigurationDataStore method builds the store.
     */
    final KoinModule koinModule;

    WebViewConfigurationDataStoreDefinition(KoinModule koinModule) {
        super(2);
        this.koinModule = koinModule;
    }

    @Override
    public DataStore invoke(Scope scope, ParametersHolder parameters) {
        // Context is resolved without a qualifier, and the dispatcher is resolved under
        // "io_dispatcher". That string must match the qualifier the dispatcher was registered
        // with, or a different dispatcher, or none, is returned.
        return koinModule.webViewConfigurationDataStore(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("io_dispatcher"), null)
        );
    }
}
