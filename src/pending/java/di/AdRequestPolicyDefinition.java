/*
 * Gives Koin a two-argument function that builds a GetAdRequestPolicy from the scope's
 * SessionRepository. Koin calls invoke with a Scope and a ParametersHolder, and invoke casts both
 * and passes them to createAdRequestPolicy.
 */
package di;

import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.GetAdRequestPolicy;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class AdRequestPolicyDefinition extends Lambda implements Function2 {
    /**
     * The class holds no state, so this one shared instance can serve every registration.
     */
    public static final AdRequestPolicyDefinition INSTANCE = new AdRequestPolicyDefinition();

    AdRequestPolicyDefinition() {
        super(2);
    }

    public final GetAdRequestPolicy createAdRequestPolicy(Scope scope, ParametersHolder parametersHolder) {
        // Throws if either argument is null; the quoted string is the name reported in the failure
        // message.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The repository is looked up by type alone, with no qualifier and no parameters, and Koin
        // fails if the scope has no such definition.
        return new GetAdRequestPolicy((SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createAdRequestPolicy((Scope)scope, (ParametersHolder)parameters);
    }
}
