package di;

import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.GetOtherRequestPolicy;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Same shape as AdRequestPolicyDefinition but yields GetOtherRequestPolicy. Both rely on the same
 * SessionRepository lookup.
 */
final class OtherRequestPolicyDefinition extends Lambda implements Function2 {
    public static final OtherRequestPolicyDefinition INSTANCE = new OtherRequestPolicyDefinition();

    OtherRequestPolicyDefinition() {
        super(2);
    }

    public final GetOtherRequestPolicy createOtherRequestPolicy(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        return new GetOtherRequestPolicy((SessionRepository) scope.e(Reflection.b(SessionRepository.class), null, null));
    }

    /**
     * A wrong argument type surfaces here as ClassCastException, before any lookup runs.
     */
    @Override
    public Object invoke(Object scope, Object parameters) {
        return createOtherRequestPolicy((Scope)scope, (ParametersHolder)parameters);
    }
}
