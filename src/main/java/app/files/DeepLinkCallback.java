package app.files;

import android.app.Activity;

import com.mobile.kadian.ui.activity.AiAvatarExamplesActivity;
import com.mobile.kadian.ui.activity.CustomSwapEntryActivity;

import app.core.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Called by BannerNavigator with an int: 7 opens CustomSwapEntryActivity, 8 opens
 * AiAvatarExamplesActivity, and any other value does nothing.
 */
final class DeepLinkCallback extends Lambda implements Function1 {
    final Activity activity;

    DeepLinkCallback(Activity activity) {
        super(1);
        this.activity = activity;
    }

    public final void invoke(int i) {
        Activity activity;
        Class cls;
        boolean z;
        if (i == 7) {
            activity = this.activity;
            cls = CustomSwapEntryActivity.class;
            z = true;
        } else if (i != 8) {
            return;
        } else {
            activity = this.activity;
            cls = AiAvatarExamplesActivity.class;
            z = true;
        }
        UserSession.startActivityNoBundle(activity, cls, z);
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
