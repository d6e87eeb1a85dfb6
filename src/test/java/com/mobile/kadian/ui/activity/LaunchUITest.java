package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.mobile.kadian.EventViewModelProvider;
import com.mobile.kadian.R;

import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.fragment.FrTemplateChild;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Start-up: LaunchUI as the launcher icon starts it, drawn for real (one sandbox, so one stand-in server). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchUITest {

    @Before
    public void setUp() throws Exception {
        StandInServer.shared();
        TestScreen.online();
        UserSession.clearUser();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static LaunchUI launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchUI.class);
        return Robolectric.buildActivity(LaunchUI.class, main).setup().get();
    }

    /** The next started screen, letting the main clock run (the launch video plays out) for up to 10 s of play time. */
    static Intent nextStartedWithClock() throws InterruptedException {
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
        PreferenceStore.getInstance().put("start_entry_flag", false);
        LaunchUI launch = launch();
        Intent next = nextStartedWithClock();
        assertNotNull("LaunchUI started nothing", next);
        // the stand-in config's home_video.ab_test is 0: everyone to WelcomeUI
        assertEquals(WelcomeUI.class.getName(), next.getComponent().getClassName());
        TestScreen.idleUntil(launch::isFinishing);
        assertTrue(launch.isFinishing());
        assertTrue("visitor not kept", UserSession.isLoggedIn());
        assertEquals("10", LocalDataStore.instance.getDiyVideoDuration());
        assertFalse(PreferenceStore.getInstance().getBoolean("FIRST_INTO_SPLASH", true));
    }

    /**
     * A returning user without VIP: the launcher waits for the ad SDK, started with the app, to report;
     * here it reports with no config (no SDK key, no network) and the launcher moves on with no
     * app-open ad, to the member page over home, before its 20 s safety net (whose clock stands still).
     */
    @Test
    public void returningUnpaidUserLandsOnMemberPage() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        PreferenceStore.getInstance().put("FIRST_INTO_SPLASH", false);
        PreferenceStore.getInstance().put("start_entry_flag", true);
        TestScreen.signIn();
        LaunchUI launch = launch();
        Intent first = null;
        for (int i = 0; i < 5 && first == null; i++) first = nextStartedWithClock(); // the SDK times out on its own clock
        Intent second = TestScreen.nextStarted();
        assertNotNull("LaunchUI started nothing", first);
        assertNotNull("LaunchUI started one screen only", second);
        Intent member = first.getComponent().getClassName().equals(MemberActivity.class.getName()) ? first : second;
        Intent home = member == first ? second : first;
        assertEquals(HomeUI.class.getName(), home.getComponent().getClassName());
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
        assertNotNull(member.getSerializableExtra("extra_payment_source_key"));
        assertTrue(launch.isFinishing());
    }

    /** A later launch for a returning user without VIP, once the ad SDK has reported: the next screens are started from the main thread. */
    @Test
    public void laterLaunchMovesOnFromTheMainThread() throws Exception {
        PreferenceStore.getInstance().put("FIRST_INTO_SPLASH", false);
        PreferenceStore.getInstance().put("start_entry_flag", true);
        TestScreen.signIn();
        // the ad SDK, started with the app, reports with no config after its own timeout
        for (int i = 0; i < 5 && EventViewModelProvider.getEventViewModel().getMaxInitEvent().getValue() == null; i++) {
            JobSteps.await(() -> EventViewModelProvider.getEventViewModel().getMaxInitEvent().getValue() != null);
        }
        java.util.List<Boolean> onMain = new java.util.concurrent.CopyOnWriteArrayList<>();
        Instrumentation.ActivityMonitor monitor = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
                return null;
            }
        };
        InstrumentationRegistry.getInstrumentation().addMonitor(monitor);
        LaunchUI launch = launch();
        assertNotNull("LaunchUI started nothing", nextStartedWithClock());
        TestScreen.idleUntil(launch::isFinishing);
        InstrumentationRegistry.getInstrumentation().removeMonitor(monitor);
        assertFalse("no start was seen", onMain.isEmpty());
        assertFalse("a screen was started off the main thread", onMain.contains(false));
    }

    /**
     * Touches the centre of a control as a finger does, through the window's root, once the screen
     * is drawn and scrolled to it; fails if the control is 0 px or off the screen. The caller checks that it answered.
     */
    static void touch(View root, View control, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(name + " is missing", control);
        assertTrue(name + " is 0 px: " + control.getWidth() + "x" + control.getHeight(), control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " is not shown", control.isShown());
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true); // a scrolling page scrolls to it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        assertTrue(name + " is off the screen at " + x + "," + y, x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void touch(Activity screen, int id, String name) {
        touch(screen.getWindow().getDecorView(), screen.findViewById(id), name);
    }

    /** The screen the last touch started, checked by class, and shown as the app shows it. */
    static <A extends Activity> ActivityController<A> opened(Class<A> screen, String byTouchOn) throws Exception {
        Intent next = TestScreen.nextStarted();
        assertNotNull("a touch on " + byTouchOn + " started nothing", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { } // nor are the screens it starts on its own
        return Robolectric.buildActivity(screen, next).setup();
    }

    /**
     * On a 360 x 740 dp phone, drawn for real, each way in from the launcher answers a touch: the
     * welcome screen's start, the camera's gallery, home's three tabs, a template in the list, the
     * search, member and profile entries, the member page's back, the profile's report dialog, its
     * settings with the account bind and log out, then its sign-in and the sign-in screen's Google button.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void eachWayInFromTheStartAnswersATouchOnAPhone() throws Exception {
        PreferenceStore.getInstance().put("FIRST_INTO_SPLASH", true);
        PreferenceStore.getInstance().put("start_entry_flag", false);
        launch();
        Intent first = nextStartedWithClock();
        assertNotNull("LaunchUI started nothing", first);
        WelcomeUI welcome = Robolectric.buildActivity(WelcomeUI.class, first).setup().get();
        touch(welcome, R.id.mTvStart, "welcome start");
        AIFaceCommonTemplatePreviewActivityTest.startLibraryProviders();
        CameraSwapUI camera = opened(CameraSwapUI.class, "welcome start").get();
        touch(camera, R.id.btn_gallery, "camera gallery");
        assertTrue("the gallery button asked for nothing", shadowOf(camera).getNextStartedActivityForResult() != null
                || shadowOf(camera).getLastRequestedPermission() != null);

        HomeUI home = Robolectric.buildActivity(HomeUI.class, new Intent()).setup().get();
        // the first visit lays the DIY guide over the whole screen, and a tap anywhere closes it
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        JobSteps.await(() -> decor.getChildCount() == 2);
        assertEquals("no guide over home", 2, decor.getChildCount());
        touch(decor, decor.getChildAt(1), "DIY guide");
        assertEquals("the guide stays", 1, decor.getChildCount());
        ViewPager pager = home.findViewById(R.id.viewPager);
        int[][] tabs = {{R.id.rbTrick, 0}, {R.id.rbAiPhoto, 2}, {R.id.rbSwap, 1}};
        for (int[] tab : tabs) {
            touch(home, tab[0], "tab " + tab[1]);
            assertEquals(tab[1], pager.getCurrentItem());
        }
        RecyclerView templates = HomeUITest.listOf(home, FrTemplateChild.class, R.id.mRvList);
        while (TestScreen.nextStarted() != null) { } // drop screens started while loading
        touch(home.getWindow().getDecorView(), templates.getChildAt(0), "first template");
        opened(AIFaceCommonTemplatePreviewActivity.class, "first template");
        touch(home, R.id.mSearchLayout, "search");
        opened(AiFaceTemplateSearchActivity.class, "search");
        touch(home, R.id.titleMemberIm, "member entry");
        MemberActivity member = opened(MemberActivity.class, "member entry").get();
        touch(member, R.id.mIvBack, "member back");
        assertTrue(member.isFinishing());

        touch(home, R.id.ivProfile, "profile entry");
        ActivityController<ProfileActivity> profileScreen = opened(ProfileActivity.class, "profile entry");
        ProfileActivity profile = profileScreen.get();
        touch(profile, R.id.bug_tv, "report a problem");
        DialogFragment report = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("DialogFaceTip");
        assertNotNull("the report dialog did not open", report);
        touch(report.requireDialog().getWindow().getDecorView(), report.requireView().findViewById(R.id.etAsk), "report text");
        report.dismiss(); // as the back key closes it

        // the start signs in a visitor: settings offer the account bind, and logging out brings back the sign-in
        touch(profile, R.id.setting_tv, "settings");
        SettingUI settings = opened(SettingUI.class, "settings").get();
        touch(settings, R.id.mLL_account_bind, "account bind");
        DialogFragment bind = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("DialogAccountBind");
        assertNotNull("the account bind dialog did not open", bind);
        touch(bind.requireDialog().getWindow().getDecorView(), bind.requireView().findViewById(R.id.mIvClose), "account bind close");
        assertFalse("the account bind dialog stays", bind.isAdded());
        touch(settings, R.id.mTvLogOut, "log out");
        JobSteps.await(settings::isFinishing);
        assertTrue("log out did not close the settings", settings.isFinishing());
        profileScreen.pause().resume();
        touch(profile, R.id.user_center_login_btn, "sign-in entry");
        LoginUI login = opened(LoginUI.class, "sign-in entry").get();
        touch(login, R.id.login_ck, "terms check");
        assertTrue(((CompoundButton) login.findViewById(R.id.login_ck)).isChecked());
        touch(login, R.id.google_tv, "Google sign-in");
        assertNotNull("Google sign-in was not started", shadowOf(login).getNextStartedActivityForResult());
    }
}
