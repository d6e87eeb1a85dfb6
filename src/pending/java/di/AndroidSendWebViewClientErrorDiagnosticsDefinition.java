/*
 * Builds an AndroidSendWebViewClientErrorDiagnostics for Koin around the SendDiagnosticEvent taken
 * from the calling scope. The resolution parameters are ignored, so a caller cannot pass in its
 * own SendDiagnosticEvent.
 */
package di;

import com.unity3d.ads.core.domain.AndroidSendWebViewClientErrorDiagnostics;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class AndroidSendWebViewClientErrorDiagnosticsDefinition extends Lambda<AndroidSendWebViewClientErrorDiagnostics> implements Function2<Scope, ParametersHolder, AndroidSendWebViewClientErrorDiagnostics> {

    public static final AndroidSendWebViewClientErrorDiagnosticsDefinition INSTANCE = new AndroidSendWebViewClientErrorDiagnosticsDefinition();

    AndroidSendWebViewClientErrorDiagnosticsDefinition() {
        super(2);
    }

    @Override
    public AndroidSendWebViewClientErrorDiagnostics invoke(Scope scope, ParametersHolder parameters) {
        // The null qualifier picks the unqualified SendDiagnosticEvent binding, and the null
        // parameters pass nothing on to its definition. If no such binding is registered, Koin
        // fails the whole lookup.
        return new AndroidSendWebViewClientErrorDiagnostics(
                (SendDiagnosticEvent) scope.get(Reflection.getOrCreateKotlinClass(SendDiagnosticEvent.class), null, null)
        );
    }
}
