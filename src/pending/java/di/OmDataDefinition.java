package di;

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository;
import com.unity3d.ads.core.domain.om.CommonGetOmData;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Yields CommonGetOmData over the OpenMeasurementRepository, the same dependency
 * OmActivatedDefinition requests. It is stateless, so INSTANCE is shared.
 */
final class OmDataDefinition extends Lambda implements Function2 {
    public static final OmDataDefinition INSTANCE = new OmDataDefinition();

    OmDataDefinition() {
        super(2);
    }

    public final CommonGetOmData createOmData(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        return new CommonGetOmData((OpenMeasurementRepository)scope.e(Reflection.b(OpenMeasurementRepository.class), null, null));
    }

    /**
     * The casts make a wrong argument type fail fast with ClassCastException.
     */
    @Override
    public Object invoke(Object scope, Object parameters) {
        return createOmData((Scope)scope, (ParametersHolder)parameters);
    }
}
