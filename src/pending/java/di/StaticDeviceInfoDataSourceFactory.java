/*
 * Constructs AndroidStaticDeviceInfoDataSource from five scope lookups: the Context, three
 * ByteStringDataSource stores told apart only by their names, and an AnalyticsDataSource. Koin
 * calls the Object bridge, which casts and forwards to the typed invoke.
 */
package di;

import android.content.Context;

import com.unity3d.ads.core.data.datasource.AnalyticsDataSource;
import com.unity3d.ads.core.data.datasource.AndroidStaticDeviceInfoDataSource;
import com.unity3d.ads.core.data.datasource.ByteStringDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

final class StaticDeviceInfoDataSourceFactory extends Lambda implements Function2 {
    /**
     * The class has no fields, so one shared instance serves every resolution.
     */
    public static final StaticDeviceInfoDataSourceFactory INSTANCE = new StaticDeviceInfoDataSourceFactory();

    StaticDeviceInfoDataSourceFactory() {
        // Declares arity 2, for the scope receiver and the parameters holder.
        super(2);
    }

    /**
     * The five gets run left to right in argument order with null parameters. If a name has no
     * matching ByteStringDataSource definition, that get fails and nothing is built.
     */
    public final AndroidStaticDeviceInfoDataSource invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        // The holder is null-checked here but never passed on to any lookup.
        Intrinsics.checkNotNullParameter(it, "it");
        // Three ByteStringDataSource arguments share one type and differ only by qualifier:
        // "idfi.pb", "auid.pb", "glinfo.pb". Swapping them still compiles but hands the
        // constructor the wrong store. Keep the order in step with its parameters.
        return new AndroidStaticDeviceInfoDataSource((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ByteStringDataSource) single.get(Reflection.getOrCreateKotlinClass(ByteStringDataSource.class), new StringQualifier("idfi.pb"), null), (ByteStringDataSource) single.get(Reflection.getOrCreateKotlinClass(ByteStringDataSource.class), new StringQualifier("auid.pb"), null), (ByteStringDataSource) single.get(Reflection.getOrCreateKotlinClass(ByteStringDataSource.class), new StringQualifier("glinfo.pb"), null), (AnalyticsDataSource) single.get(Reflection.getOrCreateKotlinClass(AnalyticsDataSource.class), null, null));
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casts the untyped arguments and forwards them. Other argument types throw
        // ClassCastException.
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }
}
