/*
 * Resolves the OpenMeasurementRepository from a dependency scope and wraps it in a new
 * CommonIsOMActivated. invoke casts its arguments and calls createOmActivated.
 */
package di;

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository;
import com.unity3d.ads.core.domain.om.CommonIsOMActivated;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Yields CommonIsOMActivated over OpenMeasurementRepository, the dependency OmDataDefinition also
 * requests. It is stateless, so INSTANCE is shared.
 */
final class OmActivatedDefinition extends Lambda implements Function2 {
    public static final OmActivatedDefinition INSTANCE = new OmActivatedDefinition();

    OmActivatedDefinition() {
        // Arity 2 matches the scope and parameters that invoke receives.
        super(2);
    }

    public final CommonIsOMActivated createOmActivated(Scope scope, ParametersHolder parametersHolder) {
        // A null scope or holder is rejected here under its label, so the lookup below never
        // receives a null scope.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The null qualifier and null parameters request the unqualified OpenMeasurementRepository
        // definition.
        return new CommonIsOMActivated((OpenMeasurementRepository)scope.get(Reflection.getOrCreateKotlinClass(OpenMeasurementRepository.class), null, null));
    }

    /**
     * A wrong argument type fails here with ClassCastException.
     */
    @Override
    public Object invoke(Object scope, Object parameters) {
        return createOmActivated((Scope)scope, (ParametersHolder)parameters);
    }
}
