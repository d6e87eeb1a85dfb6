/*
 * Launch-screen callbacks, all default no-ops, so an implementer overrides only the startup steps
 * it reacts to, from the mode check to the first template.
 */
package app.ai.contract;

import com.mobile.kadian.bean.FirstTemplateBean;
import com.mobile.kadian.http.bean.UserBean;

import loading.LoadingCallback;

public interface LaunchView extends LoadingCallback {
    default void checkModeDone(boolean isAuditMode) {
    }

    default void delayDone() {
    }

    default void fetchConfigDone(boolean success) {
    }

    default void loginVisitorSuc(UserBean userBean) {
    }

    default void permissinDone(boolean isDone) {
    }

    default void showFirstAiFaceTemplate(FirstTemplateBean firstTemplateBean) {
    }
}
