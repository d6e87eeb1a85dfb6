package com.mobile.kadian.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import androidx.fragment.app.FragmentActivity;

import app.ai.contract.LoginView;
import com.mobile.kadian.http.bean.SystemConfig;
import com.mobile.kadian.http.bean.UserBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** J1 start-up: the launcher's presenter signs in a visitor and reads the config from the server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchPresenterTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.shared();
    }

    @Before
    public void online() {
        TestScreen.online();
    }

    static class Screen implements LoginView {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserBean user;
        SystemConfig config;
        String message;
        boolean failed;

        @Override public void visitorLoginSuccess(UserBean userBean) { user = userBean; }
        @Override public void visitorLoginFailed() { failed = true; }
        @Override public void systemConfigSuccess(SystemConfig systemConfig) { config = systemConfig; }
        @Override public void systemConfigFailed() { failed = true; }
        @Override public void showLoading(String msg) { }
        @Override public void hideLoading() { }
        @Override public void showError(String errorMsg) { message = errorMsg; failed = true; }
        @Override public void showDefaultMsg(String msg) { message = msg; failed = true; }
        @Override public void showMsg(String msg) { }
        @Override public void showPageLoading() { }
        @Override public void showPageError(String msg) { }
        @Override public FragmentActivity getViewContext() { return activity; }
        @Override public void uploadProgress(int progress) { }

        void await(java.util.function.BooleanSupplier done) throws InterruptedException {
            TestScreen.idleUntil(() -> done.getAsBoolean() || failed);
        }
    }

    @Test
    public void visitorLoginThenConfig() throws Exception {
        LaunchPresenter presenter = new LaunchPresenter();
        Screen screen = new Screen();
        presenter.attachView(screen);

        presenter.visitorLogin();
        screen.await(() -> screen.user != null);
        assertNull(screen.message);
        assertFalse(screen.failed);
        assertNotNull(screen.user);
        assertNotNull(screen.user.getToken());
        assertEquals(0, screen.user.getIs_vip());

        presenter.systemConfig();
        screen.await(() -> screen.config != null);
        assertFalse(screen.failed);
        assertNotNull(screen.config);
    }
}
