/*
 * Saves a non-VIP user and then a VIP user through UserSession, and checks that isSupported and
 * AppFlags.isAdAllowed switch in opposite directions.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mobile.kadian.http.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 11: the VIP gates read the stored user's own VIP state, not a constant. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionVipTest {

    /**
     * Only is_vip differs between calls, while id, token and vip_grade stay fixed, so each check
     * isolates the flag.
     */
    private static UserBean user(int isVip) {
        UserBean bean = new UserBean();
        bean.setId(7);
        bean.setToken("t");
        bean.setIs_vip(isVip);
        bean.setVip_grade(1);
        return bean;
    }

    /**
     * Clears the saved user after each test so it does not carry over into other tests.
     */
    @After
    public void signOut() {
        UserSession.clearUser();
    }

    @Test
    public void vipGatesFollowTheUsersVipFlag() {
        assertTrue(UserSession.saveUser(user(0)));
        assertFalse(UserSession.isSupported());
        assertTrue(AppFlags.getInstance().isAdAllowed());

        assertTrue(UserSession.saveUser(user(1)));
        assertTrue(UserSession.isSupported());
        assertFalse(AppFlags.getInstance().isAdAllowed());
    }
}
