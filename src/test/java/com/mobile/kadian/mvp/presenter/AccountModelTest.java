/*
 * Signs in a fresh visitor, binds an account through AccountBindModel, then reads the user back
 * through MineModel to see the bind recorded and no collections yet.
 */
package com.mobile.kadian.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.mvp.model.AccountBindModel;
import com.mobile.kadian.mvp.model.MineModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A visitor binds a Google account (the bind dialogs' model); the profile's model reads it back. */
@RunWith(RobolectricTestRunner.class)
public class AccountModelTest {

    @Test
    public void bindThenProfile() throws Exception {
        TestScreen.signIn();
        // The account id carries System.nanoTime(), so each run binds an id the shared server has
        // not seen before.
        assertEquals("1", new AccountBindModel().accountBind("google", "g-" + System.nanoTime(), "").blockingFirst().getStatus());

        MineModel profile = new MineModel();
        UserBean user = profile.getUserInfo().blockingFirst().getResult();
        assertEquals(Integer.valueOf(1), user.getAccount_bind());
        assertEquals("google", user.getAccount_type());
        // A visitor made moments earlier by signIn has collected nothing, so the count must be 0.
        assertEquals(0, profile.getCollectNum().blockingFirst().getResult().getCollect_num());
    }
}
