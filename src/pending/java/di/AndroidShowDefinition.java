/*
 * Builds an AndroidShow for Koin from three collaborators looked up in the calling scope: an
 * AdRepository, a GameServerIdReader and a SendDiagnosticEvent. Nothing is taken from the
 * resolution parameters.
 */
package di;

import com.unity3d.ads.core.configuration.GameServerIdReader;
import com.unity3d.ads.core.data.repository.AdRepository;
import com.unity3d.ads.core.domain.AndroidShow;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class AndroidShowDefinition extends Lambda<AndroidShow> implements Function2<Scope, ParametersHolder, AndroidShow> {

    public static final AndroidShowDefinition INSTANCE = new AndroidShowDefinition();

    AndroidShowDefinition() {
        super(2);
    }

    @Override
    public AndroidShow invoke(Scope scope, ParametersHolder parameters) {
        // Java evaluates arguments left to right, so the three lookups run in constructor order.
        // If any of them lacks an unqualified binding, resolution fails before AndroidShow is
        // constructed.
        return new AndroidShow(
                (AdRepository) scope.get(Reflection.getOrCreateKotlinClass(AdRepository.class), null, null),
                (GameServerIdReader) scope.get(Reflection.getOrCreateKotlinClass(GameServerIdReader.class), null, null),
                (SendDiagnosticEvent) scope.get(Reflection.getOrCreateKotlinClass(SendDiagnosticEvent.class), null, null)
        );
    }
}
