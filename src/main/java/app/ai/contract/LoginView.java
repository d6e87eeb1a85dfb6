/*
 * Declares the login callbacks, a success and a failure each for visitor login and for the system
 * config that SplashView requests.
 */
package app.ai.contract;

import com.mobile.kadian.http.bean.SystemConfig;
import com.mobile.kadian.http.bean.UserBean;

import com.mobile.kadian.base.mvp.IView;
public interface LoginView extends IView {

    void visitorLoginSuccess(UserBean userBean) ;

    void visitorLoginFailed() ;

    void systemConfigSuccess(SystemConfig systemConfig) ;

    void systemConfigFailed() ;

}
