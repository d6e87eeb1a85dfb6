/*
 * Drives HomePresenter against a test view from TestScreen under Robolectric. For a signed-in
 * user, the view must receive that user's profile, a positive daily limit, a non-empty region list
 * and a banner's detail. With the session cleared, the view must get the session-expired message
 * and a login screen must start instead.
 */
package com.mobile.kadian.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ai.contract.ProfileView;
import app.core.UserSession;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.RecommendRegion;
import com.mobile.kadian.http.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home: the main screen's presenter reads the user, the daily DIY limit and the region. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    @Test
    public void userDailyLimitAndRegion() throws Exception {
        UserBean me = TestScreen.signIn();
        TestScreen<ProfileView> home = TestScreen.of(ProfileView.class);
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(home.view);

        presenter.getUserInfo();
        UserBean user = home.arg("getUserInfo");
        // Matching ids show that the profile delivered belongs to the account TestScreen.signIn
        // signed in, not to some other account.
        assertEquals(me.getId(), user.getId());

        presenter.checkVipCustomSwapNum();
        CheckWatchAdBean limit = home.arg("checkVipCustomSwapNum");
        assertTrue(limit.getTotal() > 0);

        presenter.recommendRegion();
        RecommendRegion region = home.arg("recommendRegion");
        assertFalse(region.getList().isEmpty());
    }

    /** A banner's detail reaches the screen, which opens that banner's list with it. */
    @Test
    public void bannerDetailReachesScreen() throws Exception {
        TestScreen.signIn();
        TestScreen<ProfileView> home = TestScreen.of(ProfileView.class);
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(home.view);

        // The banner is requested by the string id "2", and the detail delivered must carry the
        // name Members.
        presenter.getBannerDetail("2");
        BannerInfoBean banner = home.arg("getBannerDetail");
        assertEquals("Members", banner.getName());
    }

    /** A request without a valid session shows the session-expired message and opens the login screen. */
    @Test
    public void signedOutRequestAsksForLogin() throws Exception {
        TestScreen<ProfileView> home = TestScreen.of(ProfileView.class);
        UserSession.clearUser();
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(home.view);

        presenter.getUserInfo();
        home.await("getUserInfo");
        // After the wait, no getUserInfo entry may be recorded, because without a session the
        // view's success callback is never reached.
        assertFalse(home.calls.containsKey("getUserInfo"));
        // The message is compared against the app's string resource, not against literal text.
        assertEquals(App.Companion.getInstance().getString(R.string.session_expired), home.message());
        // The login screen is identified by the class name in the started intent's component.
        Intent next = TestScreen.nextStarted();
        assertEquals("com.mobile.kadian.ui.activity.LoginUI", next.getComponent().getClassName());
    }
}
