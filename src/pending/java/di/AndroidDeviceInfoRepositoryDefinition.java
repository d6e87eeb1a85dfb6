/*
 * Gives Koin a function that builds an AndroidDeviceInfoRepository from three device-info data
 * sources found in the calling scope. Koin calls invoke with a Scope and a ParametersHolder, and
 * invoke casts both and passes them to createAndroidDeviceInfoRepository. That method resolves the
 * sources and passes them positionally to the constructor.
 */
package di;

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource;
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource;
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource;
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

final class AndroidDeviceInfoRepositoryDefinition extends Lambda implements Function2 {
    /**
     * Holds no state, so a single shared instance is used.
     */
    public static final AndroidDeviceInfoRepositoryDefinition INSTANCE = new AndroidDeviceInfoRepositoryDefinition();

    AndroidDeviceInfoRepositoryDefinition() {
        super(2);
    }

    public final AndroidDeviceInfoRepository createAndroidDeviceInfoRepository(Scope scope, ParametersHolder parametersHolder) {
        // Throws if either argument is null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The static, dynamic and privacy sources are each looked up by type with no qualifier, in
        // that order, and passed to the constructor in the same order. A missing definition for
        // any of the three makes Koin fail before the repository is built.
        return new AndroidDeviceInfoRepository(((StaticDeviceInfoDataSource)scope.get(Reflection.getOrCreateKotlinClass(StaticDeviceInfoDataSource.class), null, null)), ((DynamicDeviceInfoDataSource)scope.get(Reflection.getOrCreateKotlinClass(DynamicDeviceInfoDataSource.class), null, null)), ((PrivacyDeviceInfoDataSource)scope.get(Reflection.getOrCreateKotlinClass(PrivacyDeviceInfoDataSource.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // Arguments of the wrong type cause a ClassCastException here.
        return createAndroidDeviceInfoRepository((Scope)scope, (ParametersHolder)parameters);
    }
}
