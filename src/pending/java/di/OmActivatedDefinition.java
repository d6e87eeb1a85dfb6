package di;

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository;
import com.unity3d.ads.core.domain.om.CommonIsOMActivated;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Yields CommonIsOMActivated over OpenMeasurementRepository, the dependency OmDataDefinition also
 * requests. It is stateless, so INSTANCE is shared.
 */
final class OmActivatedDefinition extends Lambda implements Function2 {
    public static final OmActivatedDefinition INSTANCE = new OmActivatedDefinition();

    OmActivatedDefinition() {
        super(2);
    }

    public final CommonIsOMActivated createOmActivated(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        return new CommonIsOMActivated((OpenMeasurementRepository)scope.e(Reflection.b(OpenMeasurementRepository.class), null, null));
    }

    /**
     * A wrong argument type fails here with ClassCastException.
     */
    @Override
    public Object invoke(Object scope, Object parameters) {
        return createOmActivated((Scope)scope, (ParametersHolder)parameters);
    }
}
