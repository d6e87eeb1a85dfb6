/*
 * Returns a fresh AndroidDiagnosticEventRepository on each call and resolves no collaborators.
 * invoke narrows its arguments and forwards them to createDiagnosticEventRepository.
 */
package di;

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Creates AndroidDiagnosticEventRepository without dependencies. The scope goes to the check and
 * is never queried.
 */
final class DiagnosticEventRepositoryDefinition extends Lambda implements Function2 {
    /**
     * Created when the class loads and shared by every caller, since nothing is stored per
     * instance.
     */
    public static final DiagnosticEventRepositoryDefinition INSTANCE = new DiagnosticEventRepositoryDefinition();

    DiagnosticEventRepositoryDefinition() {
        // Arity 2 matches invoke's two arguments.
        super(2);
    }

    public final AndroidDiagnosticEventRepository createDiagnosticEventRepository(Scope scope, ParametersHolder parametersHolder) {
        // Neither argument is used, yet a null one is still rejected here under its label.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new AndroidDiagnosticEventRepository();
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // Wrong argument types throw ClassCastException here, before the constructor runs.
        return createDiagnosticEventRepository((Scope)scope, (ParametersHolder)parameters);
    }
}
