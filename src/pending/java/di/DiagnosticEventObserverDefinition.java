/*
 * Constructs the DiagnosticEventObserver from six dependencies resolved out of the Koin scope.
 * Only the CoroutineDispatcher lookup carries a qualifier, "default_dispatcher"; the other five
 * use the unqualified definition of their class. The definition holds no state and is shared
 * through INSTANCE.
 */
package di;

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource;
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad;
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver;
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest;
import com.unity3d.ads.core.domain.work.BackgroundWorker;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import kotlinx.coroutines.CoroutineDispatcher;

final class DiagnosticEventObserverDefinition extends Lambda<DiagnosticEventObserver> implements Function2<Scope, ParametersHolder, DiagnosticEventObserver> {
    public static final DiagnosticEventObserverDefinition INSTANCE = new DiagnosticEventObserverDefinition();

    DiagnosticEventObserverDefinition() {
        // Arity 2 matches the two parameters of Function2.
        super(2);
    }

    /**
     * Lookups run in the constructor's parameter order: GetUniversalRequestForPayLoad,
     * GetDiagnosticEventBatchRequest, the dispatcher, DiagnosticEventRepository,
     * UniversalRequestDataSource and BackgroundWorker. If any definition is missing, Koin throws
     * and no observer is created. The parameters holder only passes a null check.
     */
    public final DiagnosticEventObserver invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new DiagnosticEventObserver((GetUniversalRequestForPayLoad) scope.get(Reflection.getOrCreateKotlinClass(GetUniversalRequestForPayLoad.class), null, null), (GetDiagnosticEventBatchRequest) scope.get(Reflection.getOrCreateKotlinClass(GetDiagnosticEventBatchRequest.class), null, null), (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("default_dispatcher"), null), (DiagnosticEventRepository) scope.get(Reflection.getOrCreateKotlinClass(DiagnosticEventRepository.class), null, null), (UniversalRequestDataSource) scope.get(Reflection.getOrCreateKotlinClass(UniversalRequestDataSource.class), null, null), (BackgroundWorker) scope.get(Reflection.getOrCreateKotlinClass(BackgroundWorker.class), null, null));
    }
}
