/*
 * Resolves DeviceInfoRepository from a dependency scope and passes it to getAllowedPii, which
 * returns the ExposedFunction that reports allowed PII. invoke casts its untyped arguments and
 * hands them to createAllowedPiiFunction.
 */
package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.data.repository.DeviceInfoRepository;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds the getAllowedPii ExposedFunction from DeviceInfoRepository under the "$this$scoped"
 * label.
 */
final class AllowedPiiExposedFunctionDefinition extends Lambda implements Function2 {
    /**
     * One instance serves every caller, since the class keeps no fields.
     */
    public static final AllowedPiiExposedFunctionDefinition INSTANCE = new AllowedPiiExposedFunctionDefinition();

    AllowedPiiExposedFunctionDefinition() {
        // Arity 2 matches the scope and parameters that invoke receives.
        super(2);
    }

    public final ExposedFunction createAllowedPiiFunction(Scope scope, ParametersHolder parametersHolder) {
        // Null arguments fail here, before the repository lookup runs.
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Paired with SetAllowedPiiExposedFunctionDefinition, which wraps the same repository type
        // through setAllowedPii.
        return CommonAdViewerExposedFunctionsKt.getAllowedPii(((DeviceInfoRepository)scope.get(Reflection.getOrCreateKotlinClass(DeviceInfoRepository.class), null, null)));
    }

    /**
     * Every call repeats both the lookup and the getAllowedPii call.
     */
    @Override
    public Object invoke(Object scope, Object parameters) {
        return createAllowedPiiFunction((Scope)scope, (ParametersHolder)parameters);
    }
}
