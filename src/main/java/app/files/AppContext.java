/*
 * Holds the Application passed to setContext() so static code can read it through getContext().
 */
package app.files;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppContext {

    private static Application context;

    @NotNull
    public static final AppContext instance = new AppContext();

    public static final Application getContext() {
        return context;
    }

    public final void setContext(@NotNull Application context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppContext.context = context;
    }

    /**
     * Bound to the looper of the thread that loads this class, or null if that thread has none.
     */
    private static final Handler mainHandler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;

    /**
     * ToastBindingFactory reads context, so setContext() must run before this lazy is first read.
     */
    private static final Lazy binding$delegate = LazyKt.lazy(ToastBindingFactory.instance);

    private AppContext() { }
}
