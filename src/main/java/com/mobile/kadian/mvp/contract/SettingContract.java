/*
 * Types a settings screen: the presenter handles logout, version check, config fetch and cache
 * clearing and sizing, and the view refreshes or shows the cache size, opens sharing or finishes.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.http.bean.SystemConfig;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

public class SettingContract {
    public interface View extends BaseView{
        FragmentActivity getViewContext();

        void refreshCacheSize();

        void openShare(SystemConfig.ConfigInfoBean result);

        /**
         * Receives the size as a ready String, so formatting happens before this call.
         */
        void setCacheSize(String dataSize);

        void finishView();
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V>{
        void loginOut();

        void checkVersion();

        void fetchSystemConfig();

        void clearCache();

        void fetchCacheSize();
    }
}
