/*
 * Gives Koin a function that builds a GetPrivacyUpdateRequest around the
 * GetUniversalRequestForPayLoad found in the calling scope. Koin calls invoke with a Scope and a
 * ParametersHolder, and invoke casts both and passes them to createPrivacyUpdateRequest.
 */
package di;

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest;
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class PrivacyUpdateRequestDefinition extends Lambda implements Function2 {
    /**
     * One stateless instance serves all registrations.
     */
    public static final PrivacyUpdateRequestDefinition INSTANCE = new PrivacyUpdateRequestDefinition();

    PrivacyUpdateRequestDefinition() {
        super(2);
    }

    public final GetPrivacyUpdateRequest createPrivacyUpdateRequest(Scope scope, ParametersHolder parametersHolder) {
        // Throws if either argument is null, before the lookup runs.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The dependency is resolved by type with no qualifier or parameters, and Koin fails if
        // the scope has no such definition.
        return new GetPrivacyUpdateRequest(((GetUniversalRequestForPayLoad)scope.get(Reflection.getOrCreateKotlinClass(GetUniversalRequestForPayLoad.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createPrivacyUpdateRequest((Scope)scope, (ParametersHolder)parameters);
    }
}
