/*
 * Builds the SDKErrorHandler from four dependencies in the Koin scope: the CoroutineDispatcher
 * qualified "io_dispatcher", plus the unqualified AlternativeFlowReader, SendDiagnosticEvent and
 * SDKMetricsSender. The definition carries no state and is shared through INSTANCE.
 */
package di;

import com.unity3d.ads.core.configuration.AlternativeFlowReader;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;
import com.unity3d.services.SDKErrorHandler;
import com.unity3d.services.core.request.metrics.SDKMetricsSender;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import kotlinx.coroutines.CoroutineDispatcher;

final class SdkErrorHandlerDefinition extends Lambda<SDKErrorHandler> implements Function2<Scope, ParametersHolder, SDKErrorHandler> {
    public static final SdkErrorHandlerDefinition INSTANCE = new SdkErrorHandlerDefinition();

    SdkErrorHandlerDefinition() {
        super(2);
    }

    /**
     * The dispatcher lookup needs the "io_dispatcher" qualifier; without it Koin would look for a
     * separate, unqualified CoroutineDispatcher definition. Dependencies are resolved in
     * constructor order, and a failed lookup stops construction.
     */
    public final SDKErrorHandler invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SDKErrorHandler((CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("io_dispatcher"), null), (AlternativeFlowReader) scope.get(Reflection.getOrCreateKotlinClass(AlternativeFlowReader.class), null, null), (SendDiagnosticEvent) scope.get(Reflection.getOrCreateKotlinClass(SendDiagnosticEvent.class), null, null), (SDKMetricsSender) scope.get(Reflection.getOrCreateKotlinClass(SDKMetricsSender.class), null, null));
    }
}
