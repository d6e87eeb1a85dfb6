package di;

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource;
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Builds the consent repository from the scope's DeveloperConsentDataSource. It holds no state, so
 * one shared INSTANCE serves every use.
 */
final class DeveloperConsentRepositoryDefinition extends Lambda implements Function2 {
    public static final DeveloperConsentRepositoryDefinition INSTANCE = new DeveloperConsentRepositoryDefinition();

    DeveloperConsentRepositoryDefinition() {
        // Arity 2 matches the scope and parameters that invoke receives.
        super(2);
    }

    public final AndroidDeveloperConsentRepository createDeveloperConsentRepository(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        return new AndroidDeveloperConsentRepository((DeveloperConsentDataSource) scope.e(Reflection.b(DeveloperConsentDataSource.class), null, null));
    }

    /**
     * The casts throw ClassCastException if anything other than a Scope and a ParametersHolder is
     * passed.
     */
    @Override
    public Object invoke(Object scope, Object parameters) {
        return createDeveloperConsentRepository((Scope)scope, (ParametersHolder)parameters);
    }
}
