/*
 * Builds a GetDiagnosticEventRequest for Koin around the GetSharedDataTimestamps taken from the
 * calling scope. The ParametersHolder is ignored.
 */
package di;

import com.unity3d.ads.core.domain.GetSharedDataTimestamps;
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class GetDiagnosticEventRequestDefinition extends Lambda<GetDiagnosticEventRequest> implements Function2<Scope, ParametersHolder, GetDiagnosticEventRequest> {

    public static final GetDiagnosticEventRequestDefinition INSTANCE = new GetDiagnosticEventRequestDefinition();

    GetDiagnosticEventRequestDefinition() {
        super(2);
    }

    @Override
    public GetDiagnosticEventRequest invoke(Scope scope, ParametersHolder parameters) {
        // The null qualifier selects the unqualified GetSharedDataTimestamps binding. Any
        // parameters that binding's own definition might take are not forwarded.
        return new GetDiagnosticEventRequest(
                (GetSharedDataTimestamps) scope.get(Reflection.getOrCreateKotlinClass(GetSharedDataTimestamps.class), null, null)
        );
    }
}
