/*
 * Builds a GetOperativeEventApi for Koin from an OperativeEventRepository and a
 * GetOperativeEventRequest resolved in the calling scope. The resolution parameters are ignored.
 */
package di;

import com.unity3d.ads.core.data.repository.OperativeEventRepository;
import com.unity3d.ads.core.domain.events.GetOperativeEventApi;
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class GetOperativeEventApiDefinition extends Lambda<GetOperativeEventApi> implements Function2<Scope, ParametersHolder, GetOperativeEventApi> {

    public static final GetOperativeEventApiDefinition INSTANCE = new GetOperativeEventApiDefinition();

    GetOperativeEventApiDefinition() {
        super(2);
    }

    @Override
    public GetOperativeEventApi invoke(Scope scope, ParametersHolder parameters) {
        // GetOperativeEventRequest is itself fetched through Koin, so its whole dependency chain
        // is resolved here first. A failure anywhere in that chain stops this construction as
        // well.
        return new GetOperativeEventApi(
                (OperativeEventRepository) scope.get(Reflection.getOrCreateKotlinClass(OperativeEventRepository.class), null, null),
                (GetOperativeEventRequest) scope.get(Reflection.getOrCreateKotlinClass(GetOperativeEventRequest.class), null, null)
        );
    }
}
