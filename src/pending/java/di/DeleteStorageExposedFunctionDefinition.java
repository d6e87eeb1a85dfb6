/*
 * Gives Koin the ExposedFunction returned by CommonAdViewerExposedFunctionsKt.deleteStorage. No
 * bindings are taken from the scope.
 */
package di;

import com.unity3d.ads.adplayer.ExposedFunction;
import com.unity3d.ads.core.domain.exposure.CommonAdViewerExposedFunctionsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class DeleteStorageExposedFunctionDefinition extends Lambda<ExposedFunction> implements Function2<Scope, ParametersHolder, ExposedFunction> {

    public static final DeleteStorageExposedFunctionDefinition INSTANCE = new DeleteStorageExposedFunctionDefinition();

    DeleteStorageExposedFunctionDefinition() {
        super(2);
    }

    @Override
    public ExposedFunction invoke(Scope scope, ParametersHolder parameters) {
        // deleteStorage needs no arguments, so both invoke arguments are ignored.
        return CommonAdViewerExposedFunctionsKt.deleteStorage();
    }
}
