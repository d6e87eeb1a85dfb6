/*
 * Robolectric tests that drive LoginUI's sign-in buttons and feed back a cancelled result for each
 * SDK screen started, then check that nobody is signed in or bound. The paramLoginOrBind extra
 * picks the mode: true is the login gate with a visitor entry, false is the binding reached from
 * the profile. Each test installs the provider's app package so its button starts a sign-in, ticks
 * the terms box, and calls pause before every tap to get past the repeat-tap guard. tearDown sets
 * the login path back to the server's default client.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;

import app.core.UserSession;
import com.facebook.FacebookActivity;
import com.mobile.kadian.R;
import com.mobile.kadian.mvp.model.MineModel;
import com.mobile.kadian.mvp.presenter.TestScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/** LoginUI as the login gate and as the profile's account binding; the sign-in SDKs here never sign in. */
@RunWith(RobolectricTestRunner.class)
public class LoginUITest {

    /** Google's sheet comes back without an account: no login; the visitor entry then signs in and closes the screen. */
    @After
    public void tearDown() throws Exception {
        // Undoes the FaceApi routing the Google test sets for the login path, so later tests get
        // the default answer.
        StandInServer.shared().useDefaultKeyFor("v1.user/login");
    }

    @Test
    public void googleNotSignedInThenVisitorLogin() throws Exception {
        UserSession.clearUser();
        StandInServer.shared().useFaceApiFor("v1.user/login");   // LoginUI signs in through FaceApi
        TestScreen.online();
        // true opens LoginUI as the login gate, with the visitor entry shown.
        Intent gate = new Intent(RuntimeEnvironment.getApplication(), LoginUI.class).putExtra("paramLoginOrBind", true);
        LoginUI login = Robolectric.buildActivity(LoginUI.class, gate).setup().get();
        // The package manager now reports the store app's package, with only its name set.
        install("com.android.vending");
        ((CheckBox) login.findViewById(R.id.login_ck)).setChecked(true);

        // Clears the repeat-tap guard and moves the clock, so the click below is not dropped as a
        // quick repeat.
        MemberActivityTest.pause();
        login.findViewById(R.id.google_tv).performClick();
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("Google sign-in was not started", google);
        // The Google sign-in is started with request code 999.
        assertEquals(999, google.requestCode);
        // A cancelled result with no data, as when the sheet is closed without picking an account.
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        // Runs the posted work, so that the result handling has finished before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());

        MemberActivityTest.pause();
        // The visitor entry signs in through the server and then closes the screen, so the test
        // waits for finishing.
        login.findViewById(R.id.mTvTourist).performClick();
        TestScreen.idleUntil(login::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
    }

    /** Meta's button starts the Facebook SDK's login screen, which answers cancelled here: no login, the screen stays. */
    @Test
    public void metaStartsFacebookLoginScreen() throws Exception {
        UserSession.clearUser();
        TestScreen.online();
        Intent gate = new Intent(RuntimeEnvironment.getApplication(), LoginUI.class).putExtra("paramLoginOrBind", true);
        LoginUI login = Robolectric.buildActivity(LoginUI.class, gate).setup().get();
        // The package that makes the Meta button start the SDK login.
        install("com.facebook.katana");
        ((CheckBox) login.findViewById(R.id.login_ck)).setChecked(true);

        MemberActivityTest.pause();
        login.findViewById(R.id.face_book_tv).performClick();
        ShadowActivity.IntentForResult meta = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("Meta login was not started", meta);
        // The start is the Facebook SDK's own activity.
        assertEquals(FacebookActivity.class.getName(), meta.intent.getComponent().getClassName());
        shadowOf(login).receiveResult(meta.intent, Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    /** From the profile, LoginUI binds: no visitor entry; LINE answers cancelled, so the visitor stays unbound. */
    @Test
    public void bindFromProfileWithLineCancelledLeavesVisitorUnbound() throws Exception {
        ProfileActivity profile = TestScreen.open(ProfileActivity.class, new Intent());
        profile.findViewById(R.id.user_center_login_btn).performClick();
        // The profile's login button starts LoginUI.
        Intent next = TestScreen.nextStarted();
        assertEquals(LoginUI.class.getName(), next.getComponent().getClassName());
        // A default of true means the check fails if the extra is missing; the profile sends
        // false, which is bind mode.
        assertFalse(next.getBooleanExtra("paramLoginOrBind", true));

        // The bind screen is built from the same intent the profile started.
        LoginUI bind = Robolectric.buildActivity(LoginUI.class, next).setup().get();
        // The visitor entry is hidden in bind mode.
        assertEquals(View.GONE, bind.findViewById(R.id.mTvTourist).getVisibility());
        install("jp.naver.line.android");
        ((CheckBox) bind.findViewById(R.id.login_ck)).setChecked(true);
        MemberActivityTest.pause();
        bind.findViewById(R.id.line_tv).performClick();
        ShadowActivity.IntentForResult line = shadowOf(bind).getNextStartedActivityForResult();
        // The LINE sign-in is started with request code 666.
        assertEquals(666, line.requestCode);
        // Unlike the other tests, the cancelled result carries an empty Intent rather than null.
        shadowOf(bind).receiveResult(line.intent, Activity.RESULT_CANCELED, new Intent());
        // Half a second of wall-clock time, so that any asynchronous handling of the result has
        // run.
        MemberActivityTest.idleFor(500);

        assertFalse(bind.isFinishing());
        // The server still reports account_bind 0, read through MineModel.
        assertEquals(0, new MineModel().getUserInfo().blockingFirst().getResult().getAccount_bind().intValue());
    }

    /**
     * Registers a bare PackageInfo carrying only the package name with Robolectric's package
     * manager, so the app sees that app as installed.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
