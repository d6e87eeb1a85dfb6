/*
 * Creates the ExposedFunction that CommonAdViewerExposedFunctionsKt.sendDiagnosticEvent returns,
 * bound to the SendDiagnosticEvent use case and the AdObject found in the current scope.
 */
package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class SendDiagnosticExposedFunctionDefinition extends Lambda<ExposedFunction> implements Function2<Scope, ParametersHolder, ExposedFunction> {
    public static final SendDiagnosticExposedFunctionDefinition INSTANCE = new SendDiagnosticExposedFunctionDefinition();

    SendDiagnosticExposedFunctionDefinition() {
        super(2);
    }

    /**
     * Both lookups go through the scope given to this definition, whose receiver is labelled
     * $this$scoped, so the AdObject must be resolvable from it. If no AdObject definition is
     * visible, scope.get throws and no function is made.
     */
    public final ExposedFunction invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        return CommonAdViewerExposedFunctionsKt.sendDiagnosticEvent((SendDiagnosticEvent) scope.get(Reflection.getOrCreateKotlinClass(SendDiagnosticEvent.class), null, null), (AdObject) scope.get(Reflection.getOrCreateKotlinClass(AdObject.class), null, null));
    }
}
