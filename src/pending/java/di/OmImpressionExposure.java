/*
 * Produces an ExposedFunction for OM impressions by handing
 * CommonAdViewerExposedFunctionsKt.omImpression the scope's OmImpressionOccurred and AdObject. Its
 * receiver is labelled "$this$scoped", and the Object bridge casts and forwards to the typed
 * invoke.
 */
package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;
import com.unity3d.ads.core.domain.om.OmImpressionOccurred;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class OmImpressionExposure extends Lambda implements Function2 {
    /**
     * The class is stateless; the ad it reports on comes from the scope, not from this instance.
     */
    public static final OmImpressionExposure INSTANCE = new OmImpressionExposure();

    OmImpressionExposure() {
        // Declares arity 2, for the scope and the parameters holder.
        super(2);
    }

    /**
     * The impression handler and the AdObject both come from the receiving scope, so the exposed
     * function reports on that scope's ad. The order is handler, then ad.
     */
    public final ExposedFunction invoke(Scope scoped, ParametersHolder it) {
        // A null scope throws here, naming "$this$scoped".
        Intrinsics.checkNotNullParameter(scoped, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both lookups are by type with null parameters, handler first. If the scope cannot supply
        // an AdObject, the get fails and no function is built.
        return CommonAdViewerExposedFunctionsKt.omImpression((OmImpressionOccurred) scoped.get(Reflection.getOrCreateKotlinClass(OmImpressionOccurred.class), null, null), (AdObject) scoped.get(Reflection.getOrCreateKotlinClass(AdObject.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts the untyped arguments and forwards them.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
