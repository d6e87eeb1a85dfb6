package di;

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest;
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Builds GetPrivacyUpdateRequest on top of GetUniversalRequestForPayLoad. It has no state, so one
 * INSTANCE serves all calls.
 */
final class PrivacyUpdateRequestDefinition extends Lambda implements Function2 {
    public static final PrivacyUpdateRequestDefinition INSTANCE = new PrivacyUpdateRequestDefinition();

    PrivacyUpdateRequestDefinition() {
        super(2);
    }

    public final GetPrivacyUpdateRequest createPrivacyUpdateRequest(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        // Only the payload builder is needed, and the parameters holder is never read.
        return new GetPrivacyUpdateRequest(((GetUniversalRequestForPayLoad)scope.e(Reflection.b(GetUniversalRequestForPayLoad.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createPrivacyUpdateRequest((Scope)scope, (ParametersHolder)parameters);
    }
}
