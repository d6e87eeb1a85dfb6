package di;

import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.GetAdRequestPolicy;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Supplies GetAdRequestPolicy, built only from the SessionRepository. It is stateless, so INSTANCE
 * is shared.
 */
final class AdRequestPolicyDefinition extends Lambda implements Function2 {
    public static final AdRequestPolicyDefinition INSTANCE = new AdRequestPolicyDefinition();

    AdRequestPolicyDefinition() {
        super(2);
    }

    public final GetAdRequestPolicy createAdRequestPolicy(Scope scope, ParametersHolder parametersHolder) {
        // The labels name the receiver and the parameter. parametersHolder is passed to the check
        // but never read here.
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        return new GetAdRequestPolicy((SessionRepository) scope.e(Reflection.b(SessionRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createAdRequestPolicy((Scope)scope, (ParametersHolder)parameters);
    }
}
