/*
 * Gives Koin a function that builds the ad-context ExposedFunction for an ad viewer. Koin calls
 * invoke with a Scope and a ParametersHolder, and invoke casts both and passes them to
 * createAdContextExposedFunction. That method pulls six dependencies out of the same scope and
 * hands them, in a fixed order, to CommonAdViewerExposedFunctionsKt.getAdContext_yLuu4LI.
 */
package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.data.model.AdData;
import com.unity3d.ads.core.data.model.AdDataRefreshToken;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.data.model.ImpressionConfig;
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;
import com.unity3d.ads.core.domain.om.IsOMActivated;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class AdViewerExposedFunctionDefinition extends Lambda implements Function2 {
    /**
     * The class holds no state, so one shared instance can be registered.
     */
    public static final AdViewerExposedFunctionDefinition INSTANCE = new AdViewerExposedFunctionDefinition();

    AdViewerExposedFunctionDefinition() {
        super(2);
    }

    public final ExposedFunction createAdContextExposedFunction(Scope scope, ParametersHolder parametersHolder) {
        // Throws if the scope or the parameters are null.
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each of the six lookups uses the type alone, with no qualifier, so the scope needs one
        // definition for each type or Koin fails. AdData, ImpressionConfig and AdDataRefreshToken
        // go through unbox_impl and are passed as their inner values. The player context,
        // IsOMActivated and AdObject are passed as the objects themselves. The arguments are
        // positional, so reordering them would misroute values of compatible types.
        return CommonAdViewerExposedFunctionsKt.getAdContext_yLuu4LI(((GetAndroidAdPlayerContext)scope.get(Reflection.getOrCreateKotlinClass(GetAndroidAdPlayerContext.class), null, null)), ((AdData)scope.get(Reflection.getOrCreateKotlinClass(AdData.class), null, null)).unbox_impl(), ((ImpressionConfig)scope.get(Reflection.getOrCreateKotlinClass(ImpressionConfig.class), null, null)).unbox_impl(), ((AdDataRefreshToken)scope.get(Reflection.getOrCreateKotlinClass(AdDataRefreshToken.class), null, null)).unbox_impl(), ((IsOMActivated)scope.get(Reflection.getOrCreateKotlinClass(IsOMActivated.class), null, null)), ((AdObject)scope.get(Reflection.getOrCreateKotlinClass(AdObject.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // A caller that passes arguments of any other type gets a ClassCastException here.
        return createAdContextExposedFunction((Scope)scope, (ParametersHolder)parameters);
    }
}
