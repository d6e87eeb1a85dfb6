package di;

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import mp.Function2;

import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Creates AndroidDiagnosticEventRepository without dependencies. The scope goes to the check and
 * is never queried.
 */
final class DiagnosticEventRepositoryDefinition extends Lambda implements Function2 {
    public static final DiagnosticEventRepositoryDefinition INSTANCE = new DiagnosticEventRepositoryDefinition();

    DiagnosticEventRepositoryDefinition() {
        // Arity 2 matches invoke's two arguments.
        super(2);
    }

    public final AndroidDiagnosticEventRepository createDiagnosticEventRepository(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        return new AndroidDiagnosticEventRepository();
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createDiagnosticEventRepository((Scope)scope, (ParametersHolder)parameters);
    }
}
