/*
 * Declares the splash presenter bound to LoginView: visitor login, system config and an app
 * activity report.
 */
package app.ai.contract;

import com.mobile.kadian.base.mvp.IPresenter;

public interface SplashView extends IPresenter<LoginView> {
    void visitorLogin();

    void systemConfig();

    void reportActivityApp();
}
