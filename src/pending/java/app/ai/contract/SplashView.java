package app.ai.contract;

import mvp.BaseView;

/**
 * Three argument-less void requests issued by the splash screen.
 */
public interface SplashView extends BaseView {
    void visitorLogin();

    void systemConfig();

    void reportActivityApp();
}
