/*
 * Inflates the tips-toast layout binding for AppContext's lazy holder, using the Application
 * stored in AppContext.
 */
package app.files;

import android.app.Application;
import android.view.LayoutInflater;

import com.mobile.kadian.databinding.WidgetTipsToastBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ToastBindingFactory extends Lambda<WidgetTipsToastBinding> implements Function0<WidgetTipsToastBinding> {
    public static final ToastBindingFactory instance = new ToastBindingFactory();

    ToastBindingFactory() {
        super(0);
    }

    @NotNull
    @Override
    public final WidgetTipsToastBinding invoke() {
        Application context = AppContext.getContext();
        // Throws Kotlin's uninitialized-property exception when setContext() has not run yet, so
        // inflation never gets a null context.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
        // A null parent and a false attach flag give a detached view.
        return WidgetTipsToastBinding.inflate(LayoutInflater.from(context), null, false);
    }
}
