package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.data.repository.DeviceInfoRepository;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Builds the setAllowedPii ExposedFunction around DeviceInfoRepository, under the "$this$scoped"
 * label like the other exposed functions.
 */
final class SetAllowedPiiExposedFunctionDefinition extends Lambda implements Function2 {
    public static final SetAllowedPiiExposedFunctionDefinition INSTANCE = new SetAllowedPiiExposedFunctionDefinition();

    SetAllowedPiiExposedFunctionDefinition() {
        super(2);
    }

    public final ExposedFunction createSetAllowedPiiFunction(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$scoped");
        Intrinsics.f(parametersHolder, "it");
        return CommonAdViewerExposedFunctionsKt.setAllowedPii(((DeviceInfoRepository)scope.e(Reflection.b(DeviceInfoRepository.class), null, null)));
    }

    /**
     * The casts throw ClassCastException on any other argument types.
     */
    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createSetAllowedPiiFunction(((Scope)scope), ((ParametersHolder)parameters));
    }
}
