/*
 * Supplies a GetCommonTransactionRequest to the Koin container. The untyped invoke casts its
 * arguments and forwards them to the typed invoke, which resolves DeviceInfoRepository from the
 * given scope and passes it to the constructor.
 */
package di;

import com.unity3d.ads.core.data.repository.DeviceInfoRepository;
import com.unity3d.ads.core.domain.events.GetCommonTransactionRequest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class CommonTransactionRequestFactory extends Lambda implements Function2 {
    /**
     * Holds no state, so this one instance serves every call.
     */
    public static final CommonTransactionRequestFactory INSTANCE = new CommonTransactionRequestFactory();

    CommonTransactionRequestFactory() {
        super(2);
    }

    public final GetCommonTransactionRequest invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The parameters holder is only null-checked. The lookup uses no qualifier, so the default
        // definition of the type is used.
        return new GetCommonTransactionRequest((DeviceInfoRepository) single.get(Reflection.getOrCreateKotlinClass(DeviceInfoRepository.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
