/*
 * Acts as a two-argument function that takes a dependency scope, resolves four collaborators by
 * type and returns a new GetAndroidAdDataRefreshRequest built from them. invoke narrows the
 * untyped arguments and hands them to createAdDataRefreshRequest, which does the lookups.
 */
package di;

import com.unity3d.ads.core.data.repository.CampaignRepository;
import com.unity3d.ads.core.data.repository.DeviceInfoRepository;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.GetAndroidAdDataRefreshRequest;
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds GetAndroidAdDataRefreshRequest from four dependencies. It holds nothing, so INSTANCE is
 * shared.
 */
final class AdDataRefreshRequestDefinition extends Lambda implements Function2 {
    /**
     * Created once when the class loads, and callers use this object rather than new ones.
     */
    public static final AdDataRefreshRequestDefinition INSTANCE = new AdDataRefreshRequestDefinition();

    AdDataRefreshRequestDefinition() {
        // Arity 2 is what the lambda reports, matching the scope and parameters that invoke takes.
        super(2);
    }

    public final GetAndroidAdDataRefreshRequest createAdDataRefreshRequest(Scope scope, ParametersHolder parametersHolder) {
        // A null scope or holder is rejected here, before any lookup runs, and the quoted label
        // names the argument.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The lookups feed the constructor in order: payload request builder, session, device
        // info, campaign. All four types differ, so swapping two arguments would not compile.
        return new GetAndroidAdDataRefreshRequest(((GetUniversalRequestForPayLoad)scope.get(Reflection.getOrCreateKotlinClass(GetUniversalRequestForPayLoad.class), null, null)), ((SessionRepository)scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null)), ((DeviceInfoRepository)scope.get(Reflection.getOrCreateKotlinClass(DeviceInfoRepository.class), null, null)), ((CampaignRepository)scope.get(Reflection.getOrCreateKotlinClass(CampaignRepository.class), null, null)));
    }

    /**
     * Each call builds a fresh request object, because nothing is cached in this class.
     */
    @Override
    public Object invoke(Object scope, Object parameters) {
        return createAdDataRefreshRequest((Scope)scope, (ParametersHolder)parameters);
    }
}
