/*
 * Builds a GetDiagnosticEventBatchRequest without resolving anything from the scope, packaged as a
 * two-argument Kotlin lambda for Koin.
 */
package di;

import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class DiagnosticEventBatchRequestFactory extends Lambda implements Function2 {
    /**
     * With no fields to share, one instance serves every registration.
     */
    public static final DiagnosticEventBatchRequestFactory INSTANCE = new DiagnosticEventBatchRequestFactory();

    DiagnosticEventBatchRequestFactory() {
        super(2);
    }

    /**
     * Has no dependencies. The scope and parameters are null-checked only, so every call yields a
     * fresh GetDiagnosticEventBatchRequest.
     */
    public final GetDiagnosticEventBatchRequest invoke(Scope single, ParametersHolder it) {
        // A null receiver or holder throws here, naming "$this$single" or "it" in the message.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new GetDiagnosticEventBatchRequest();
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // This bridge serves callers holding the lambda as a plain Function2. A wrong argument
        // type throws ClassCastException.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
