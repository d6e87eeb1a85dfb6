/*
 * Gives Koin the ExposedFunction returned by CommonAdViewerExposedFunctionsKt.clearStorage. No
 * dependencies are drawn from the scope.
 */
package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class ClearStorageExposedFunctionDefinition extends Lambda<ExposedFunction> implements Function2<Scope, ParametersHolder, ExposedFunction> {

    public static final ClearStorageExposedFunctionDefinition INSTANCE = new ClearStorageExposedFunctionDefinition();

    ClearStorageExposedFunctionDefinition() {
        super(2);
    }

    @Override
    public ExposedFunction invoke(Scope scope, ParametersHolder parameters) {
        // clearStorage takes no arguments, so scope and parameters both go unused here.
        return CommonAdViewerExposedFunctionsKt.clearStorage();
    }
}
