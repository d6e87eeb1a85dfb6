package di;

import com.unity3d.ads.core.configuration.AlternativeFlowReader;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.services.core.configuration.ConfigurationReader;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Builds AlternativeFlowReader from ConfigurationReader and SessionRepository. It has no fields,
 * so INSTANCE is shared.
 */
final class AlternativeFlowReaderDefinition extends Lambda implements Function2 {
    public static final AlternativeFlowReaderDefinition INSTANCE = new AlternativeFlowReaderDefinition();

    AlternativeFlowReaderDefinition() {
        super(2);
    }

    public final AlternativeFlowReader createAlternativeFlowReader(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        // Both lookups run on every call of this method. A null result passes through unchanged,
        // since Java casts accept null.
        return new AlternativeFlowReader(((ConfigurationReader)scope.e(Reflection.b(ConfigurationReader.class), null, null)), ((SessionRepository)scope.e(Reflection.b(SessionRepository.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createAlternativeFlowReader((Scope)scope, (ParametersHolder)parameters);
    }
}
