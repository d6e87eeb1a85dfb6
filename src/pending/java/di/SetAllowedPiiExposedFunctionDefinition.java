/*
 * Resolves DeviceInfoRepository from a dependency scope and passes it to setAllowedPii, which
 * returns the ExposedFunction. invoke casts its arguments and calls createSetAllowedPiiFunction.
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
 * Builds the setAllowedPii ExposedFunction around DeviceInfoRepository, under the "$this$scoped"
 * label like the other exposed functions.
 */
final class SetAllowedPiiExposedFunctionDefinition extends Lambda implements Function2 {
    /**
     * Built once at class load, and with no fields one object serves all calls.
     */
    public static final SetAllowedPiiExposedFunctionDefinition INSTANCE = new SetAllowedPiiExposedFunctionDefinition();

    SetAllowedPiiExposedFunctionDefinition() {
        // Arity 2 matches the scope and parameters that invoke receives.
        super(2);
    }

    public final ExposedFunction createSetAllowedPiiFunction(Scope scope, ParametersHolder parametersHolder) {
        // Null arguments are rejected here, before the repository lookup.
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The lookup is unqualified, and each call repeats it and calls setAllowedPii again.
        return CommonAdViewerExposedFunctionsKt.setAllowedPii(((DeviceInfoRepository)scope.get(Reflection.getOrCreateKotlinClass(DeviceInfoRepository.class), null, null)));
    }

    /**
     * The casts throw ClassCastException on any other argument types.
     */
    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.createSetAllowedPiiFunction(((Scope)scope), ((ParametersHolder)parameters));
    }
}
