/*
 * Gives Koin a function that builds an AlternativeFlowReader from two dependencies in the calling
 * scope. Koin calls invoke with a Scope and a ParametersHolder, and invoke casts both and passes
 * them to createAlternativeFlowReader.
 */
package di;

import com.unity3d.ads.core.configuration.AlternativeFlowReader;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.services.core.configuration.ConfigurationReader;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class AlternativeFlowReaderDefinition extends Lambda implements Function2 {
    /**
     * One stateless instance is shared by every registration.
     */
    public static final AlternativeFlowReaderDefinition INSTANCE = new AlternativeFlowReaderDefinition();

    AlternativeFlowReaderDefinition() {
        super(2);
    }

    public final AlternativeFlowReader createAlternativeFlowReader(Scope scope, ParametersHolder parametersHolder) {
        // Throws if either argument is null, before any lookup runs.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // ConfigurationReader is resolved first and SessionRepository second, both by type with no
        // qualifier. They are passed to the constructor in that order, and Koin fails if either
        // type has no definition.
        return new AlternativeFlowReader(((ConfigurationReader)scope.get(Reflection.getOrCreateKotlinClass(ConfigurationReader.class), null, null)), ((SessionRepository)scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createAlternativeFlowReader((Scope)scope, (ParametersHolder)parameters);
    }
}
