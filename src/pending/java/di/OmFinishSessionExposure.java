/*
 * Produces the ExposedFunction for finishing an OM session. From the given scope it resolves an
 * OmFinishSession and the AdObject, then hands both to omFinishSession and returns its result as
 * is. The untyped invoke casts its arguments and forwards them to the typed one.
 */
package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;
import com.unity3d.ads.core.domain.om.OmFinishSession;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class OmFinishSessionExposure extends Lambda implements Function2 {
    public static final OmFinishSessionExposure INSTANCE = new OmFinishSessionExposure();

    OmFinishSessionExposure() {
        super(2);
    }

    /**
     * Both lookups use the same scope without qualifiers, so the AdObject passed is whichever one
     * that scope resolves.
     */
    public final ExposedFunction invoke(Scope scoped, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scoped, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        return CommonAdViewerExposedFunctionsKt.omFinishSession((OmFinishSession) scoped.get(Reflection.getOrCreateKotlinClass(OmFinishSession.class), null, null), (AdObject) scoped.get(Reflection.getOrCreateKotlinClass(AdObject.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
