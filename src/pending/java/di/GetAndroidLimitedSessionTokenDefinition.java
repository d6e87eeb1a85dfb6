/*
 * Supplies Koin with a GetAndroidLimitedSessionToken built from the container's
 * DeviceInfoRepository, SessionRepository and MediationRepository, all looked up without
 * qualifiers.
 */
package di;

import com.unity3d.ads.core.data.repository.DeviceInfoRepository;
import com.unity3d.ads.core.data.repository.MediationRepository;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.GetAndroidLimitedSessionToken;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class GetAndroidLimitedSessionTokenDefinition extends Lambda<GetAndroidLimitedSessionToken> implements Function2<Scope, ParametersHolder, GetAndroidLimitedSessionToken> {
    public static final GetAndroidLimitedSessionTokenDefinition INSTANCE = new GetAndroidLimitedSessionTokenDefinition();

    GetAndroidLimitedSessionTokenDefinition() {
        // Arity 2 corresponds to the scope and parameters arguments.
        super(2);
    }

    /**
     * Each call constructs a new object from whatever instances the scope resolves. The parameters
     * holder is checked for null but otherwise ignored, so callers cannot pass construction
     * arguments through it.
     */
    public final GetAndroidLimitedSessionToken invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new GetAndroidLimitedSessionToken((DeviceInfoRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceInfoRepository.class), null, null), (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null), (MediationRepository) scope.get(Reflection.getOrCreateKotlinClass(MediationRepository.class), null, null));
    }
}
