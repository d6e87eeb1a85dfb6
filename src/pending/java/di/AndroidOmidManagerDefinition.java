/*
 * Builds an AndroidOmidManager for Koin with its no-argument constructor. Nothing is taken from
 * the scope, and any resolution parameters are ignored.
 */
package di;

import com.unity3d.ads.core.data.manager.AndroidOmidManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class AndroidOmidManagerDefinition extends Lambda<AndroidOmidManager> implements Function2<Scope, ParametersHolder, AndroidOmidManager> {

    public static final AndroidOmidManagerDefinition INSTANCE = new AndroidOmidManagerDefinition();

    AndroidOmidManagerDefinition() {
        // Arity 2 matches the two arguments of invoke, the Scope and the ParametersHolder.
        super(2);
    }

    @Override
    public AndroidOmidManager invoke(Scope scope, ParametersHolder parameters) {
        return new AndroidOmidManager();
    }
}
