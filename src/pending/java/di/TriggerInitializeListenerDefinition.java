/*
 * Creates a TriggerInitializeListener bound to the CoroutineDispatcher registered under the
 * "main_dispatcher" qualifier.
 */
package di;

import com.unity3d.ads.core.domain.TriggerInitializeListener;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import kotlinx.coroutines.CoroutineDispatcher;

final class TriggerInitializeListenerDefinition extends Lambda<TriggerInitializeListener> implements Function2<Scope, ParametersHolder, TriggerInitializeListener> {
    public static final TriggerInitializeListenerDefinition INSTANCE = new TriggerInitializeListenerDefinition();

    TriggerInitializeListenerDefinition() {
        // Arity 2 matches Function2's two arguments.
        super(2);
    }

    /**
     * Several neighbouring definitions request "io_dispatcher", but this one requests
     * "main_dispatcher", so changing the qualifier changes which dispatcher the listener receives.
     * Both arguments must be non-null.
     */
    public final TriggerInitializeListener invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new TriggerInitializeListener((CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("main_dispatcher"), null));
    }
}
