package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mobile.kadian.mvp.presenter.TestScreen;

import app.core.UserSession;
import app.storage.LocalDataStore;
import prefs.PreferenceStore;
import server.StandInServer;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up: LaunchUI as the launcher icon starts it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchUITest {

    @Before
    public void setUp() throws Exception {
        StandInServer.shared();
        TestScreen.online();
        // Every test starts signed out; the returning-user test signs in again itself.
        UserSession.clearUser();
    }

    @After
    public void tearDown() {
        // Removes the scheduler handler one test installs; leaving it set would stop computation
        // timers in later tests.
        RxJavaPlugins.reset();
    }

    static LaunchUI launch() {
        // Built like the launcher icon's intent: ACTION_MAIN with the LAUNCHER category, aimed at
        // LaunchUI.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchUI.class);
        // setup() takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(LaunchUI.class, main).setup().get();
    }

    /** The next started screen, letting the main clock run (the launch video plays out) for up to 10 s of play time. */
    static Intent nextStartedWithClock() throws InterruptedException {
        // Up to 200 polls, each a 20 ms sleep and 50 ms of looper time, which is 10 s of looper
        // time in all. It returns null if nothing starts by then.
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return null;
    }

    /** First start: the launch video plays out, a visitor is signed in, the config is kept, and the first-run screen opens. */
    @Test
    public void firstStartSignsInVisitorAndOpensOnboarding() throws Exception {
        // a fresh install (PreferenceStore outlives Robolectric's per-test application)
        PreferenceStore.getInstance().put("FIRST_INTO_SPLASH", true);
        // start_entry_flag false together with FIRST_INTO_SPLASH true is the first-run state this
        // test needs.
        PreferenceStore.getInstance().put("start_entry_flag", false);
        LaunchUI launch = launch();
        Intent next = nextStartedWithClock();
        assertNotNull("LaunchUI started nothing", next);
        // the stand-in config's home_video.ab_test is 0: everyone to WelcomeUI
        assertEquals(WelcomeUI.class.getName(), next.getComponent().getClassName());
        // Finishing happens after the start, so it is waited for separately.
        TestScreen.idleUntil(launch::isFinishing);
        assertTrue(launch.isFinishing());
        assertTrue("visitor not kept", UserSession.isLoggedIn());
        // The kept config's DIY video duration reads back as "10".
        assertEquals("10", LocalDataStore.instance.getDiyVideoDuration());
        // Reading with a default of true means the assertion passes only if the launcher stored
        // false.
        assertFalse(PreferenceStore.getInstance().getBoolean("FIRST_INTO_SPLASH", true));
    }

    /**
     * A returning user without VIP: the launcher waits for the ad SDK, started with the app, to report;
     * here it reports with no config (no SDK key, no network) and the launcher moves on with no
     * app-open ad, to the member page over home, before its 20 s safety net (whose clock stands still).
     */
    @Test
    public void returningUnpaidUserLandsOnMemberPage() throws Exception {
        // Computation-scheduler work now runs on a TestScheduler that the test never advances.
        // Timers on that scheduler, such as the 20 s safety net, never fire.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        PreferenceStore.getInstance().put("FIRST_INTO_SPLASH", false);
        PreferenceStore.getInstance().put("start_entry_flag", true);
        TestScreen.signIn();
        LaunchUI launch = launch();
        Intent first = null;
        // Up to five polling rounds, about 50 s of looper time, give the SDK's own timeout room to
        // pass.
        for (int i = 0; i < 5 && first == null; i++) first = nextStartedWithClock(); // the SDK times out on its own clock
        Intent second = TestScreen.nextStarted();
        assertNotNull("LaunchUI started nothing", first);
        assertNotNull("LaunchUI started one screen only", second);
        // The two starts can come in either order, so the member screen is picked by class name
        // and home is the other one.
        Intent member = first.getComponent().getClassName().equals(MemberActivity.class.getName()) ? first : second;
        Intent home = member == first ? second : first;
        assertEquals(HomeUI.class.getName(), home.getComponent().getClassName());
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
        // The member screen must be told where the user came from.
        assertNotNull(member.getSerializableExtra("extra_payment_source_key"));
        assertTrue(launch.isFinishing());
    }
}
