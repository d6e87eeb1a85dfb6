/*
 * Builds the IAP transaction DataStore through the module it holds, taking the Context and the IO
 * dispatcher from the scope. IapTransactionByteStringDataSourceFactory looks up a DataStore by the
 * "iap_transaction.pb" name, so the two connect only if this definition is registered under that
 * name.
 */
package di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.unity3d.services.core.di.KoinModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

final class IapTransactionDataStoreFactory extends Lambda implements Function2 {
    /**
     * The module is captured at construction and used on every call.
     */
    final KoinModule $module;

    IapTransactionDataStoreFactory(KoinModule koinModule) {
        super(2);
        // Each instance keeps the module passed here for its whole life.
        this.$module = koinModule;
    }

    /**
     * The Context is taken unqualified and the dispatcher by the "io_dispatcher" name. Both are
     * passed to the module's iapTransactionDataStore, which builds the DataStore.
     */
    public final DataStore invoke(Scope single, ParametersHolder it) {
        // A null receiver or holder throws here, before either lookup.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        KoinModule koinModule = this.$module;
        // The Context is resolved before the dispatcher, so when both are missing, the Context
        // failure is the one seen.
        Context context = (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // The qualifier must equal the name the dispatcher definition was declared with. An
        // unnamed dispatcher does not satisfy this lookup.
        StringQualifier name = new StringQualifier("io_dispatcher");
        return koinModule.iapTransactionDataStore(context, (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), name, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts and delegates to the typed invoke.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
