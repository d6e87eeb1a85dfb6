/*
 * Builds a GetOperativeEventRequest for Koin from four collaborators resolved in the calling
 * scope: GetByteStringId, DeviceInfoRepository, SessionRepository and CampaignRepository. The
 * resolution parameters are never read.
 */
package di;

import com.unity3d.ads.core.data.repository.CampaignRepository;
import com.unity3d.ads.core.data.repository.DeviceInfoRepository;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.GetByteStringId;
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class GetOperativeEventRequestDefinition extends Lambda<GetOperativeEventRequest> implements Function2<Scope, ParametersHolder, GetOperativeEventRequest> {

    public static final GetOperativeEventRequestDefinition INSTANCE = new GetOperativeEventRequestDefinition();

    GetOperativeEventRequestDefinition() {
        super(2);
    }

    @Override
    public GetOperativeEventRequest invoke(Scope scope, ParametersHolder parameters) {
        // The arguments are resolved left to right in constructor order, each from its unqualified
        // binding with no parameters. Reordering these lines without matching the constructor
        // would put the wrong type in a slot or fail to compile. The first missing binding aborts
        // the remaining lookups.
        return new GetOperativeEventRequest(
                (GetByteStringId) scope.get(Reflection.getOrCreateKotlinClass(GetByteStringId.class), null, null),
                (DeviceInfoRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceInfoRepository.class), null, null),
                (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null),
                (CampaignRepository) scope.get(Reflection.getOrCreateKotlinClass(CampaignRepository.class), null, null)
        );
    }
}
