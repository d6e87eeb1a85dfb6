/*
 * Builds AndroidSendDiagnosticEvent from a DiagnosticEventRepository and a
 * GetDiagnosticEventRequest pulled from the Koin scope. The typed invoke holds the wiring, and the
 * Object bridge lets the definition be called as a plain Function2.
 */
package di;

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent;
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class SendDiagnosticEventFactory extends Lambda implements Function2 {
    /**
     * No state is held, so one shared instance covers every resolution.
     */
    public static final SendDiagnosticEventFactory INSTANCE = new SendDiagnosticEventFactory();

    SendDiagnosticEventFactory() {
        // Arity 2 matches the receiver scope and the parameters holder.
        super(2);
    }

    /**
     * Both gets pass null parameters and run repository first. If either definition is missing,
     * the get fails before the constructor runs.
     */
    public final AndroidSendDiagnosticEvent invoke(Scope single, ParametersHolder it) {
        // A null receiver throws here, naming "$this$single", before any lookup.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The repository comes first and the request builder second, matching the
        // AndroidSendDiagnosticEvent constructor. Both are unqualified. The parameters holder is
        // not used.
        return new AndroidSendDiagnosticEvent((DiagnosticEventRepository) single.get(Reflection.getOrCreateKotlinClass(DiagnosticEventRepository.class), null, null), (GetDiagnosticEventRequest) single.get(Reflection.getOrCreateKotlinClass(GetDiagnosticEventRequest.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts to Scope and ParametersHolder and forwards. A mismatched type throws
        // ClassCastException.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
