/*
 * Gives Koin a function that builds a CommonGetOmData from the OpenMeasurementRepository in the
 * calling scope. Koin calls invoke with a Scope and a ParametersHolder, and invoke casts both and
 * passes them to createOmData.
 */
package di;

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository;
import com.unity3d.ads.core.domain.om.CommonGetOmData;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class OmDataDefinition extends Lambda implements Function2 {
    /**
     * The class holds no state, so one shared instance is used.
     */
    public static final OmDataDefinition INSTANCE = new OmDataDefinition();

    OmDataDefinition() {
        super(2);
    }

    public final CommonGetOmData createOmData(Scope scope, ParametersHolder parametersHolder) {
        // Throws if either argument is null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The repository is resolved by type with no qualifier, and Koin fails if the scope has no
        // such definition.
        return new CommonGetOmData((OpenMeasurementRepository)scope.get(Reflection.getOrCreateKotlinClass(OpenMeasurementRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createOmData((Scope)scope, (ParametersHolder)parameters);
    }
}
