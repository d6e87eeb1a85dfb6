package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.mvp.model.LaunchModel;
import com.mobile.kadian.mvp.model.TemplateChildModel;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.service.TaskState;
import com.mobile.kadian.service.TemplateTask;
import com.mobile.kadian.service.WorkTaskService;
import com.mobile.kadian.ui.dialog.DialogRetentionAd;

import app.core.ActivityMonitor;
import prefs.PreferenceStore;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** No ad network answers here, so every ad place must let the user's flow go on without one. */
@RunWith(RobolectricTestRunner.class)
public class AdFallbackTest {

    private static final String LOADING = "activity_load_dialog";

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** "Watch an ad for coins": with no rewarded ad, the wait gives up after 20 s and the coins still come. */
    @Test
    public void rewardedAdWaitTimesOutAndRewardIsGiven() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        CoinMainActivity coins = TestScreen.open(CoinMainActivity.class, new Intent());
        TextView balance = coins.findViewById(R.id.tvCoinNum);
        TestScreen.idleUntil(() -> coins.findViewById(R.id.ll_ad).isEnabled());
        assertTrue("ad button never enabled", coins.findViewById(R.id.ll_ad).isEnabled());
        int before = Integer.parseInt(balance.getText().toString());

        coins.findViewById(R.id.ll_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(19, TimeUnit.SECONDS);
        TestScreen.idleUntil(() -> !balance.getText().toString().equals(String.valueOf(before)));
        assertEquals("coins given before the ad wait ended", String.valueOf(before), balance.getText().toString());
        assertNotNull("no loading shown while waiting for the ad", coins.getSupportFragmentManager().findFragmentByTag(LOADING));

        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        TestScreen.idleUntil(() -> !balance.getText().toString().equals(String.valueOf(before)));
        assertEquals(before + 5, Integer.parseInt(balance.getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("loading left up after the wait", coins.getSupportFragmentManager().findFragmentByTag(LOADING));
    }

    /**
     * "Watch an ad to speed up" on the swap's making screen: if that screen is gone before the
     * wait for the missing ad ends, the wait ends with it; it opens no result screen later.
     */
    @Test
    public void speedUpAdWaitEndsWithTheMakingScreen() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        TestScreen.signIn();
        PreferenceStore.getInstance().put("MAKE_AD_VIP_OPEN", "1");   // the config offers the ad speed-up
        AIFaceTemplateBean template = new TemplateChildModel().getTemplateList(1, 1, 20, 0, null, null).blockingFirst().getResult().get(0);
        WorkTaskService.currentTask = new TemplateTask(template);
        WorkTaskService.currentTask.setState(TaskState.TASK_RUNNING);

        ActivityController<AiFaceMakingActivity> making = Robolectric.buildActivity(AiFaceMakingActivity.class).setup();
        making.get().findViewById(R.id.mTvSpeed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no loading shown while waiting for the ad", making.get().getSupportFragmentManager().findFragmentByTag(LOADING));

        WorkTaskService.currentTask.setState(TaskState.TASK_COMPLETED);   // the swap ends meanwhile
        making.pause().stop().destroy();
        clock.advanceTimeBy(21, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the gone making screen opened a screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull("the gone making screen cancelled the task", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        WorkTaskService.currentTask = null;
    }

    /**
     * A later start offers the app-open ad once the ad SDK reports (LaunchUITest waits for that); if
     * it is late, the launcher's 20 s safety net still takes the user on (home, with the member offer
     * on top), with no ad.
     */
    @Test
    public void secondLaunchGoesOnWithoutAppOpenAd() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        TestScreen.signIn();
        PreferenceStore.getInstance().put("FIRST_INTO_SPLASH", false);
        PreferenceStore.getInstance().put("start_entry_flag", true);
        LaunchUI launch = Robolectric.buildActivity(LaunchUI.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        Intent top = TestScreen.nextStarted();
        assertNotNull("launcher stayed up with no ad", top);
        assertEquals(MemberActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(HomeUI.class.getName(), shadowOf(launch.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    /**
     * Back after longer away than the config's splash_ad_interval, an unpaid user first gets the
     * hot-start screen; it plays its short clip, finds no interstitial ready and closes itself.
     */
    @Test
    public void hotStartScreenMovesOnWithoutAnAd() throws Exception {
        // the launcher signs a visitor in and keeps the server's config (ad switches, hot-start interval)
        TestScreen.signIn();
        Robolectric.buildActivity(LaunchUI.class).get().saveConfig(new LaunchModel().systemConfig().blockingFirst().getResult());
        for (String count : new String[]{"startedCount", "resumedCount"}) {   // screens earlier tests left open; a new process has none
            Field f = ActivityMonitor.class.getDeclaredField(count);
            f.setAccessible(true);
            f.setInt(ActivityMonitor.getInstance(), 0);
        }
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        screen.restart().resume();
        Intent next = TestScreen.nextStarted();
        assertNotNull("no hot-start screen", next);
        assertEquals(HotStartUI.class.getName(), next.getComponent().getClassName());

        HotStartUI hot = Robolectric.buildActivity(HotStartUI.class, next).setup().get();
        for (int i = 0; i < 120 && !hot.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue("hot-start screen stayed up", hot.isFinishing());
        assertNull("an ad screen was opened", shadowOf(hot.getApplication()).getNextStartedActivity());
    }

    /** Back leaves the hot-start screen at once, before the clip ends. */
    @Test
    public void backLeavesHotStartScreen() throws Exception {
        HotStartUI hot = TestScreen.open(HotStartUI.class, new Intent());
        assertFalse(hot.isFinishing());
        hot.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(hot.isFinishing());
    }

    /** The retention ad offer (after a declined paywall) with no ad behind it: its close icon closes it. */
    @Test
    public void retentionAdOfferClosesOnItsCloseIcon() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogRetentionAd.Companion.create(null).show(screen.getSupportFragmentManager(), "dialogRetentionAd");
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().findFragmentByTag("dialogRetentionAd").requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the offer stayed up", screen.getSupportFragmentManager().findFragmentByTag("dialogRetentionAd"));
    }
}
