/*
 * Builds a GetAndroidOpenGLRendererInfo whose only dependency is the SessionRepository resolved by
 * type from the invoking Koin scope; the ParametersHolder is checked but otherwise ignored.
 */
package di;

import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.GetAndroidOpenGLRendererInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Renderer info getter that depends only on the session repository.
 */
final class GetAndroidOpenGLRendererInfoDefinition extends Lambda<GetAndroidOpenGLRendererInfo> implements Function2<Scope, ParametersHolder, GetAndroidOpenGLRendererInfo> {
    public static final GetAndroidOpenGLRendererInfoDefinition INSTANCE = new GetAndroidOpenGLRendererInfoDefinition();

    GetAndroidOpenGLRendererInfoDefinition() {
        super(2);
    }

    /**
     * Each invoke makes a new lookup and a new constructor call. Whether callers share one
     * instance depends on how the definition is registered, not on this method.
     */
    public final GetAndroidOpenGLRendererInfo invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The repository is requested by type without a qualifier.
        return new GetAndroidOpenGLRendererInfo((SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
    }
}
