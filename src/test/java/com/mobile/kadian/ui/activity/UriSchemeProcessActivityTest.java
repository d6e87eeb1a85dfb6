/*
 * Sends helloface links to UriSchemeProcessActivity and checks where they land. A cold link goes
 * to LaunchUI and leaves its URI in DeepLinkHandler, and HomeUI later turns that URI into one
 * banner-list start and clears it. With HomeUI already open, a link starts its target directly.
 * setUp clears the stored URI and drain empties the started-activity queue, so each test sees only
 * what it started itself.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.mobile.kadian.mvp.presenter.TestScreen;

import app.files.DeepLinkHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's helloface links, cold (through the launcher, replayed by home) and with the app running. */
@RunWith(RobolectricTestRunner.class)
public class UriSchemeProcessActivityTest {

    @Before
    public void setUp() {
        // Without this, a URI left by an earlier test would be replayed by HomeUI in the next one.
        DeepLinkHandler.instance.setLastUri(null);
        // the screen list DeepLinkHandler counts follows this test's application (one per process on a device)
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an ACTION_VIEW intent carrying the parsed URI, addressed explicitly to
     * UriSchemeProcessActivity.
     */
    static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setClass(RuntimeEnvironment.getApplication(), UriSchemeProcessActivity.class);
    }

    static void drain() throws InterruptedException {
        // getNextStartedActivity removes one intent on each call, so the empty loop runs until the
        // queue is empty.
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    /** Cold start: the link goes through LaunchUI, and home opens the theme's banner list once. */
    @Test
    public void coldLinkIsReplayedByHome() throws Exception {
        drain();
        UriSchemeProcessActivity first = Robolectric.buildActivity(UriSchemeProcessActivity.class, link("helloface://theme?themeId=5")).setup().get();
        Intent next = TestScreen.nextStarted();
        assertNotNull("the link started nothing", next);
        // On failure the message prints the whole intent, and a missing component shows as "null"
        // instead of throwing.
        assertEquals(next.toString(), LaunchUI.class.getName(), String.valueOf(next.getComponent() == null ? null : next.getComponent().getClassName()));
        assertTrue(first.isFinishing());
        // The link's themeId of 5 is kept in the stored URI for home to read later.
        assertEquals("5", DeepLinkHandler.instance.getLastUri().getQueryParameter("themeId"));

        TestScreen.open(HomeUI.class, new Intent()); // where LaunchUI leads a signed-in user
        Intent list = null;
        // Pops every intent home started and keeps the last one aimed at BannerListActivity,
        // because home may start other screens too.
        for (Intent i; (i = TestScreen.nextStarted()) != null; ) {
            if (i.getComponent() != null && BannerListActivity.class.getName().equals(i.getComponent().getClassName())) list = i;
        }
        assertNotNull("home did not open the linked theme", list);
        // The themeId query value "5" arrives as the int extra banner_cat_id with the value 5. The
        // default of -1 would show that the extra is missing.
        assertEquals(5, list.getIntExtra("banner_cat_id", -1));
        assertNull("the link is consumed once", DeepLinkHandler.instance.getLastUri());
    }

    /** App running: the link opens the theme's banner list directly. */
    @Test
    public void warmLinkOpensThemeList() throws Exception {
        TestScreen.open(HomeUI.class, new Intent());
        // The queue is drained after HomeUI opens, so home's own starts can't be mistaken for the
        // link's.
        drain();
        Robolectric.buildActivity(UriSchemeProcessActivity.class, link("helloface://theme?themeId=7")).setup();
        Intent next = TestScreen.nextStarted();
        assertNotNull(next);
        assertEquals(BannerListActivity.class.getName(), next.getComponent().getClassName());
        // The warm path carries the themeId value 7 into banner_cat_id in the same way the cold
        // path does.
        assertEquals(7, next.getIntExtra("banner_cat_id", -1));
    }

    /** App running: a trick link opens the trick's own screen (7: the DIY entry). */
    @Test
    public void warmTrickLinkOpensItsScreen() throws Exception {
        TestScreen.open(HomeUI.class, new Intent());
        drain();
        Robolectric.buildActivity(UriSchemeProcessActivity.class, link("helloface://trick?trickId=7")).setup();
        Intent next = TestScreen.nextStarted();
        assertNotNull(next);
        assertEquals(CustomSwapEntryActivity.class.getName(), next.getComponent().getClassName());
    }
}
