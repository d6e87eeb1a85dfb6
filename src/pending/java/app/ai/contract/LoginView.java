package app.ai.contract;

import com.mobile.kadian.http.bean.SystemConfig;
import com.mobile.kadian.http.bean.UserBean;

import mvp.BaseLoadingView;

/**
 * Paired success and failure callbacks for visitor login and system config.
 */
public interface LoginView extends BaseLoadingView {

    void visitorLoginSuccess(UserBean userBean) ;

    void visitorLoginFailed() ;

    void systemConfigSuccess(SystemConfig systemConfig) ;

    void systemConfigFailed() ;

}
