/*
 * Callback handed to TemplateHelper.handleBannerClick by DeepLinkHandler. It maps an option code
 * to a screen and opens that screen through UserSession with login required.
 */
package app.files;

import android.app.Activity;

import com.mobile.kadian.ui.activity.AiAvatarExamplesActivity;
import com.mobile.kadian.ui.activity.CustomSwapEntryActivity;

import app.core.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeepLinkCallback extends Lambda implements Function1 {
    final Activity activity;

    DeepLinkCallback(Activity activity) {
        super(1);
        this.activity = activity;
    }

    public final void invoke(int option) {
        Activity activity;
        Class cls;
        boolean requireLogin;
        // Code 7 opens CustomSwapEntryActivity and code 8 opens AiAvatarExamplesActivity; any
        // other code does nothing.
        if (option == 7) {
            activity = this.activity;
            cls = CustomSwapEntryActivity.class;
            requireLogin = true;
        } else if (option != 8) {
            return;
        } else {
            activity = this.activity;
            cls = AiAvatarExamplesActivity.class;
            requireLogin = true;
        }
        UserSession.startActivityNoBundle(activity, cls, requireLogin);
    }

    @Override
    public Object invoke(Object option) {
        invoke(((Number) option).intValue());
        return Unit.INSTANCE;
    }
}
