/*
 * Checks ProfileActivity against the test server. The coin balance comes from the server, material
 * submission is refused without a link and accepted with one, the bug-report dialog's send button
 * depends on its text, and logging out from settings ends the session. Each test opens the
 * profile, waits for the server's answer to show where it needs it, and follows the started
 * intents into the next screen.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.core.UserSession;
import com.mobile.kadian.R;
import com.mobile.kadian.mvp.presenter.TestScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile (MinePresenter) shows the server's balance; from it, material is submitted and the user logs out in settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void balanceShownAndMaterialSubmitted() throws Exception {
        ProfileActivity profile = TestScreen.open(ProfileActivity.class, new Intent());
        TextView coins = profile.findViewById(R.id.tv_coin_num);
        // Waits until the balance text reads 20. The assertion after it gives a clear failure if
        // the text never gets there.
        TestScreen.idleUntil(() -> "20".contentEquals(coins.getText()));
        assertEquals("20", coins.getText().toString());   // templates.json new_user_gold

        profile.findViewById(R.id.submit_material_tv).performClick();
        Intent next = TestScreen.nextStarted();
        assertEquals(SubmitMaterialActivity.class.getName(), next.getComponent().getClassName());
        SubmitMaterialActivity submit = Robolectric.buildActivity(SubmitMaterialActivity.class, next).setup().get();
        submit.findViewById(R.id.tv_submit).performClick();   // no link yet: refused on the screen
        // Idles through idleFor(300) so that a request sent by mistake would have time to finish
        // the screen before the check.
        MemberActivityTest.idleFor(300);
        assertFalse(submit.isFinishing());

        ((EditText) submit.findViewById(R.id.et_link)).setText("https://www.instagram.com/p/swap-clip-1");
        submit.findViewById(R.id.tv_submit).performClick();
        TestScreen.idleUntil(submit::isFinishing);
        assertTrue("v1.user/contribute was not accepted", submit.isFinishing());
    }

    /** The bug report can be sent only once it has words. */
    @Test
    public void bugReportWaitsForWords() throws Exception {
        ProfileActivity profile = TestScreen.open(ProfileActivity.class, new Intent());
        TextView coins = profile.findViewById(R.id.tv_coin_num);
        TestScreen.idleUntil(() -> "20".contentEquals(coins.getText()));   // the user has loaded
        profile.findViewById(R.id.bug_tv).performClick();
        // The dialog fragment is looked up by its tag DialogFaceTip. requireView throws if the
        // fragment has no view yet.
        View dialog = profile.getSupportFragmentManager().findFragmentByTag("DialogFaceTip").requireView();
        View submit = dialog.findViewById(R.id.tvSubmit);
        assertFalse("an empty report can be sent", submit.isEnabled());
        ((EditText) dialog.findViewById(R.id.etAsk)).setText("The save button does nothing");
        // Setting the text enables the button at once, with no idling.
        assertTrue(submit.isEnabled());
    }

    @Test
    public void settingsLogOut() throws Exception {
        ProfileActivity profile = TestScreen.open(ProfileActivity.class, new Intent());
        profile.findViewById(R.id.setting_tv).performClick();
        Intent next = TestScreen.nextStarted();
        assertEquals(SettingUI.class.getName(), next.getComponent().getClassName());
        SettingUI settings = Robolectric.buildActivity(SettingUI.class, next).setup().get();
        View logOut = settings.findViewById(R.id.mTvLogOut);
        assertEquals(View.VISIBLE, logOut.getVisibility());
        // An unbound visitor is offered account binding.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.mLL_account_bind).getVisibility());
        // The version row shows "Version" and the version name run together with no space.
        assertEquals("VersionV1.0.0", ((TextView) settings.findViewById(R.id.mTvVersion)).getText().toString());

        // Logging out closes settings and ends the session, and the session is checked through
        // UserSession rather than through the screen.
        logOut.performClick();
        TestScreen.idleUntil(settings::isFinishing);
        assertTrue(settings.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }
}
