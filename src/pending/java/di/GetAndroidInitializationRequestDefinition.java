/*
 * Creates a GetAndroidInitializationRequest by pulling five unqualified dependencies from the Koin
 * scope and passing them straight to the constructor, without wrapping or changing any of them. A
 * single stateless INSTANCE serves as the definition.
 */
package di;

import com.unity3d.ads.core.data.repository.DeviceInfoRepository;
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.GetAndroidInitializationRequest;
import com.unity3d.ads.core.domain.GetClientInfo;
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class GetAndroidInitializationRequestDefinition extends Lambda<GetAndroidInitializationRequest> implements Function2<Scope, ParametersHolder, GetAndroidInitializationRequest> {
    public static final GetAndroidInitializationRequestDefinition INSTANCE = new GetAndroidInitializationRequestDefinition();

    GetAndroidInitializationRequestDefinition() {
        // Arity 2 matches Function2's scope and parameters arguments.
        super(2);
    }

    /**
     * The arguments go in the order GetUniversalRequestForPayLoad, GetClientInfo,
     * SessionRepository, DeviceInfoRepository, LegacyUserConsentRepository. Each cast matches the
     * class requested, so any reorder must change both together. All lookups finish before
     * construction, so a missing definition throws from scope.get.
     */
    public final GetAndroidInitializationRequest invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new GetAndroidInitializationRequest((GetUniversalRequestForPayLoad) scope.get(Reflection.getOrCreateKotlinClass(GetUniversalRequestForPayLoad.class), null, null), (GetClientInfo) scope.get(Reflection.getOrCreateKotlinClass(GetClientInfo.class), null, null), (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null), (DeviceInfoRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceInfoRepository.class), null, null), (LegacyUserConsentRepository) scope.get(Reflection.getOrCreateKotlinClass(LegacyUserConsentRepository.class), null, null));
    }
}
