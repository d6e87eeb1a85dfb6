/*
 * Builds an AndroidSDKPropertiesManager for Koin with its no-argument constructor. It needs no
 * other bindings and ignores the scope and any parameters it is given.
 */
package di;

import com.unity3d.ads.core.data.manager.AndroidSDKPropertiesManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class AndroidSDKPropertiesManagerDefinition extends Lambda<AndroidSDKPropertiesManager> implements Function2<Scope, ParametersHolder, AndroidSDKPropertiesManager> {

    /**
     * The class has no fields, so one shared instance can serve every call to invoke.
     */
    public static final AndroidSDKPropertiesManagerDefinition INSTANCE = new AndroidSDKPropertiesManagerDefinition();

    AndroidSDKPropertiesManagerDefinition() {
        super(2);
    }

    @Override
    public AndroidSDKPropertiesManager invoke(Scope scope, ParametersHolder parameters) {
        return new AndroidSDKPropertiesManager();
    }
}
