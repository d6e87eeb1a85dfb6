/*
 * Produces the ExposedFunction returned by
 * CommonAdViewerExposedFunctionsKt.incrementBannerImpressionCount for the SessionRepository in
 * scope.
 */
package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class IncrementBannerImpressionExposedFunctionDefinition extends Lambda<ExposedFunction> implements Function2<Scope, ParametersHolder, ExposedFunction> {
    public static final IncrementBannerImpressionExposedFunctionDefinition INSTANCE = new IncrementBannerImpressionExposedFunctionDefinition();

    IncrementBannerImpressionExposedFunctionDefinition() {
        super(2);
    }

    /**
     * The receiver is labelled $this$scoped, and the SessionRepository is fetched through the same
     * scope passed in. The helper builds the ExposedFunction itself; this method only supplies its
     * dependency.
     */
    public final ExposedFunction invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        return CommonAdViewerExposedFunctionsKt.incrementBannerImpressionCount((SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
    }
}
