/*
 * Builds a CommonCacheFile for Koin from the CacheRepository and SendDiagnosticEvent resolved in
 * the calling scope. The resolution parameters are ignored.
 */
package di;

import com.unity3d.ads.core.data.repository.CacheRepository;
import com.unity3d.ads.core.domain.CommonCacheFile;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class CommonCacheFileDefinition extends Lambda<CommonCacheFile> implements Function2<Scope, ParametersHolder, CommonCacheFile> {

    public static final CommonCacheFileDefinition INSTANCE = new CommonCacheFileDefinition();

    CommonCacheFileDefinition() {
        super(2);
    }

    @Override
    public CommonCacheFile invoke(Scope scope, ParametersHolder parameters) {
        // Each lookup uses a null qualifier and null parameters, so both arguments come from the
        // default unqualified bindings. A missing binding makes Koin fail the resolution instead
        // of passing null.
        return new CommonCacheFile(
                (CacheRepository) scope.get(Reflection.getOrCreateKotlinClass(CacheRepository.class), null, null),
                (SendDiagnosticEvent) scope.get(Reflection.getOrCreateKotlinClass(SendDiagnosticEvent.class), null, null)
        );
    }
}
