package di;

import com.unity3d.ads.core.data.repository.CampaignRepository;
import com.unity3d.ads.core.data.repository.DeviceInfoRepository;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.GetAndroidAdDataRefreshRequest;
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Builds GetAndroidAdDataRefreshRequest from four dependencies. It holds nothing, so INSTANCE is
 * shared.
 */
final class AdDataRefreshRequestDefinition extends Lambda implements Function2 {
    public static final AdDataRefreshRequestDefinition INSTANCE = new AdDataRefreshRequestDefinition();

    AdDataRefreshRequestDefinition() {
        super(2);
    }

    public final GetAndroidAdDataRefreshRequest createAdDataRefreshRequest(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        // The lookups feed the constructor in order: payload request builder, session, device
        // info, campaign. All four types differ, so swapping two arguments would not compile.
        return new GetAndroidAdDataRefreshRequest(((GetUniversalRequestForPayLoad)scope.e(Reflection.b(GetUniversalRequestForPayLoad.class), null, null)), ((SessionRepository)scope.e(Reflection.b(SessionRepository.class), null, null)), ((DeviceInfoRepository)scope.e(Reflection.b(DeviceInfoRepository.class), null, null)), ((CampaignRepository)scope.e(Reflection.b(CampaignRepository.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createAdDataRefreshRequest((Scope)scope, (ParametersHolder)parameters);
    }
}
