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
 * Builds the getAllowedPii ExposedFunction from DeviceInfoRepository under the "$this$scoped"
 * label.
 */
final class AllowedPiiExposedFunctionDefinition extends Lambda implements Function2 {
    public static final AllowedPiiExposedFunctionDefinition INSTANCE = new AllowedPiiExposedFunctionDefinition();

    AllowedPiiExposedFunctionDefinition() {
        super(2);
    }

    public final ExposedFunction createAllowedPiiFunction(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$scoped");
        Intrinsics.f(parametersHolder, "it");
        // Paired with SetAllowedPiiExposedFunctionDefinition, which wraps the same repository type
        // through setAllowedPii.
        return CommonAdViewerExposedFunctionsKt.getAllowedPii(((DeviceInfoRepository)scope.e(Reflection.b(DeviceInfoRepository.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createAllowedPiiFunction((Scope)scope, (ParametersHolder)parameters);
    }
}
