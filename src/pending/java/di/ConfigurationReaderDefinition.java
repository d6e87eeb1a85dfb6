/*
 * Returns a new ConfigurationReader each time it is invoked and ignores the scope's contents.
 * invoke casts its arguments and delegates to createConfigurationReader.
 */
package di;

import com.unity3d.services.core.configuration.ConfigurationReader;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Creates ConfigurationReader with no dependencies. Neither the scope nor the parameters are read
 * beyond the argument checks.
 */
final class ConfigurationReaderDefinition extends Lambda implements Function2 {
    public static final ConfigurationReaderDefinition INSTANCE = new ConfigurationReaderDefinition();

    ConfigurationReaderDefinition() {
        // Arity 2 matches the scope and parameters passed to invoke.
        super(2);
    }

    public final ConfigurationReader createConfigurationReader(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // No scope lookup happens here, so this step cannot fail for lack of a registered
        // dependency.
        return new ConfigurationReader();
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // A first argument that is not a Scope throws ClassCastException here.
        return createConfigurationReader((Scope)scope, (ParametersHolder)parameters);
    }
}
