/*
 * Gives Koin a function that builds an AndroidDeveloperConsentRepository around the
 * DeveloperConsentDataSource found in the calling scope. Koin calls invoke with a Scope and a
 * ParametersHolder, and invoke casts both and passes them to createDeveloperConsentRepository.
 */
package di;

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource;
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class DeveloperConsentRepositoryDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so one shared instance serves all registrations.
     */
    public static final DeveloperConsentRepositoryDefinition INSTANCE = new DeveloperConsentRepositoryDefinition();

    DeveloperConsentRepositoryDefinition() {
        super(2);
    }

    public final AndroidDeveloperConsentRepository createDeveloperConsentRepository(Scope scope, ParametersHolder parametersHolder) {
        // Throws if the scope or the parameters are null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The data source is looked up by type with no qualifier or parameters, and Koin fails if
        // the scope has no such definition.
        return new AndroidDeveloperConsentRepository((DeveloperConsentDataSource) scope.get(Reflection.getOrCreateKotlinClass(DeveloperConsentDataSource.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // Passing anything other than a Scope and a ParametersHolder throws a ClassCastException.
        return createDeveloperConsentRepository((Scope)scope, (ParametersHolder)parameters);
    }
}
