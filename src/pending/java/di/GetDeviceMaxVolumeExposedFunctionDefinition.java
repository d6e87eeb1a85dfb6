/*
 * Gives Koin the ExposedFunction that CommonAdViewerExposedFunctionsKt.getDeviceMaxVolume builds
 * from the scope's DeviceInfoRepository. Resolution parameters are not used.
 */
package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.data.repository.DeviceInfoRepository;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class GetDeviceMaxVolumeExposedFunctionDefinition extends Lambda<ExposedFunction> implements Function2<Scope, ParametersHolder, ExposedFunction> {

    public static final GetDeviceMaxVolumeExposedFunctionDefinition INSTANCE = new GetDeviceMaxVolumeExposedFunctionDefinition();

    GetDeviceMaxVolumeExposedFunctionDefinition() {
        super(2);
    }

    @Override
    public ExposedFunction invoke(Scope scope, ParametersHolder parameters) {
        // The repository is resolved once per invoke and handed to the factory. A missing
        // unqualified DeviceInfoRepository binding makes the lookup fail before the factory is
        // called.
        return CommonAdViewerExposedFunctionsKt.getDeviceMaxVolume(
                (DeviceInfoRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceInfoRepository.class), null, null)
        );
    }
}
