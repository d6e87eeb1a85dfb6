/*
 * Hands VolumeChangeMonitor creation to the KoinModule's volumeChangeMonitor method, passing it
 * the VolumeChange resolved from the calling scope. The resolution parameters are ignored.
 */
package di;

import com.unity3d.services.core.device.VolumeChange;
import com.unity3d.services.core.device.VolumeChangeMonitor;
import com.unity3d.services.core.di.KoinModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class VolumeChangeMonitorDefinition extends Lambda<VolumeChangeMonitor> implements Function2<Scope, ParametersHolder, VolumeChangeMonitor> {
    /**
     * Stores the module whose volumeChangeMonitor method builds the monitor.
     */
    final KoinModule koinModule;

    VolumeChangeMonitorDefinition(KoinModule koinModule) {
        super(2);
        this.koinModule = koinModule;
    }

    @Override
    public VolumeChangeMonitor invoke(Scope scope, ParametersHolder parameters) {
        // VolumeChange comes from its unqualified binding. If that binding is missing, resolution
        // fails before the module method is called.
        return koinModule.volumeChangeMonitor(
                (VolumeChange) scope.get(Reflection.getOrCreateKotlinClass(VolumeChange.class), null, null)
        );
    }
}
