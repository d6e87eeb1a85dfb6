/*
 * Gives Koin the ExposedFunction that CommonAdViewerExposedFunctionsKt.omGetData builds from the
 * scope's GetOmData. The resolution parameters are not used.
 */
package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;
import com.unity3d.ads.core.domain.om.GetOmData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class OmGetDataExposedFunctionDefinition extends Lambda<ExposedFunction> implements Function2<Scope, ParametersHolder, ExposedFunction> {

    public static final OmGetDataExposedFunctionDefinition INSTANCE = new OmGetDataExposedFunctionDefinition();

    OmGetDataExposedFunctionDefinition() {
        super(2);
    }

    @Override
    public ExposedFunction invoke(Scope scope, ParametersHolder parameters) {
        // GetOmData is resolved from its unqualified binding on every invoke. A missing binding
        // stops the lookup before omGetData runs.
        return CommonAdViewerExposedFunctionsKt.omGetData(
                (GetOmData) scope.get(Reflection.getOrCreateKotlinClass(GetOmData.class), null, null)
        );
    }
}
