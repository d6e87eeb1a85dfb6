package di;

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource;
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource;
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource;
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository;

import mp.Function2;

import np.Reflection;
import np.Intrinsics;
import np.Lambda;

import nu.Scope;
import ku.ParametersHolder;

/**
 * Combines the static, dynamic and privacy device-info data sources into one repository. It is
 * stateless, hence the shared INSTANCE.
 */
final class AndroidDeviceInfoRepositoryDefinition extends Lambda implements Function2 {
    public static final AndroidDeviceInfoRepositoryDefinition INSTANCE = new AndroidDeviceInfoRepositoryDefinition();

    AndroidDeviceInfoRepositoryDefinition() {
        super(2);
    }

    public final AndroidDeviceInfoRepository createAndroidDeviceInfoRepository(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(parametersHolder, "it");
        // Constructor order is static, dynamic, privacy. All three are looked up on every call of
        // this method, in that order, and a type mismatch shows up as ClassCastException at the
        // cast.
        return new AndroidDeviceInfoRepository(((StaticDeviceInfoDataSource)scope.e(Reflection.b(StaticDeviceInfoDataSource.class), null, null)), ((DynamicDeviceInfoDataSource)scope.e(Reflection.b(DynamicDeviceInfoDataSource.class), null, null)), ((PrivacyDeviceInfoDataSource)scope.e(Reflection.b(PrivacyDeviceInfoDataSource.class), null, null)));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createAndroidDeviceInfoRepository((Scope)scope, (ParametersHolder)parameters);
    }
}
