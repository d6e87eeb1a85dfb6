package di;

import com.unity3d.services.core.configuration.ConfigurationReader;

import mp.Function2;

import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Creates ConfigurationReader with no dependencies. Neither the scope nor the parameters are read
 * beyond the argument checks.
 */
final class ConfigurationReaderDefinition extends Lambda implements Function2 {
    public static final ConfigurationReaderDefinition INSTANCE = new ConfigurationReaderDefinition();

    ConfigurationReaderDefinition() {
        super(2);
    }

    public final ConfigurationReader createConfigurationReader(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        return new ConfigurationReader();
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createConfigurationReader((Scope)scope, (ParametersHolder)parameters);
    }
}
