/*
 * Produces the ExposedFunction for starting an OM session, mirroring the finish-session factory.
 * The typed invoke resolves AndroidOmStartSession and the AdObject from one scope and passes them
 * to omStartSession. The untyped invoke casts its arguments and forwards them to it.
 */
package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;
import com.unity3d.ads.core.domain.om.AndroidOmStartSession;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class OmStartSessionExposure extends Lambda implements Function2 {
    /**
     * Stateless, so this single instance is reused for every resolution.
     */
    public static final OmStartSessionExposure INSTANCE = new OmStartSessionExposure();

    OmStartSessionExposure() {
        super(2);
    }

    public final ExposedFunction invoke(Scope scoped, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scoped, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Either lookup throws if the scope has no matching definition, and then no function is
        // returned.
        return CommonAdViewerExposedFunctionsKt.omStartSession((AndroidOmStartSession) scoped.get(Reflection.getOrCreateKotlinClass(AndroidOmStartSession.class), null, null), (AdObject) scoped.get(Reflection.getOrCreateKotlinClass(AdObject.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
