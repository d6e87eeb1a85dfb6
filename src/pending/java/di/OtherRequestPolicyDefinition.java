/*
 * Gives Koin a function that builds a GetOtherRequestPolicy from the scope's SessionRepository.
 * Koin calls invoke with a Scope and a ParametersHolder, and invoke casts both and passes them to
 * createOtherRequestPolicy.
 */
package di;

import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.GetOtherRequestPolicy;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class OtherRequestPolicyDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so a single instance is shared.
     */
    public static final OtherRequestPolicyDefinition INSTANCE = new OtherRequestPolicyDefinition();

    OtherRequestPolicyDefinition() {
        super(2);
    }

    public final GetOtherRequestPolicy createOtherRequestPolicy(Scope scope, ParametersHolder parametersHolder) {
        // Throws if the scope or the parameters are null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The repository is resolved by type with no qualifier or parameters, and Koin fails if
        // the scope has none.
        return new GetOtherRequestPolicy((SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createOtherRequestPolicy((Scope)scope, (ParametersHolder)parameters);
    }
}
